/*
 * Callback fired once the game-over dialog has closed itself.
 */
package com.zalratra.Eidetic.interfaces;

public interface GameOverDialogInterface {

    void onDismissed();
}
