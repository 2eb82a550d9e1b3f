package com.gmail.ItzError;

public enum ChatState
{
    /**
     * Represents that Chat is enabled
     */
    ENABLED,
    /**
     * Represents that Chat is disabled
     */
    DISABLED;

    /**
     * Null until setState is first called, so isState returns false for both states until then.
     */
    private static ChatState currentState;

    public static void setState(ChatState state)
    {
        currentState = state;
    }

    public static boolean isState(ChatState state)
    {
        return currentState == state;
    }

    public static ChatState getState()
    {
        return currentState;
    }
}
