package com.jaltalor.game;

/**
 * The game's shared state: whether the user is past the advice screen, whether the game scene
 * reports ready, and how many touches it counted.
 */
public class App {
    private static App instance;
    private boolean userReady;
    private boolean gameSceneInitOk;
    private int touchCount;

    public static App inst() {
        if (instance == null) {
            synchronized (App.class) {
                if (instance == null) {
                    instance = new App();
                }
            }
        }
        return instance;
    }

    public void setUserReady(boolean userReady) {
        this.userReady = userReady;
    }

    public boolean isGameSceneInitOk() {
        return gameSceneInitOk;
    }

    public int getTouchCount() {
        return touchCount;
    }
}
