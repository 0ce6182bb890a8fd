// Stand-in for the com.dalnonia video engine's kinds of GL transition.
package com.dalnonia.gles.transition;

public enum TransitionType {
    TRANS_WIPE_DOWN,
    TRANS_WIPE_LEFT,
    TRANS_WIPE_RIGHT
}
