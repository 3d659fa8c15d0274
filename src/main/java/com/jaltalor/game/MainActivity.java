package com.jaltalor.game;

import com.jaltalor.activity.AdxActivity;

/**
 * The game screen that the splash opens.
 */
public class MainActivity extends AdxActivity {
}
