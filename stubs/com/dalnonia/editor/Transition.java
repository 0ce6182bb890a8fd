// Stand-in for the com.dalnonia video engine's transition between clips (native/GL engine); made
// with its defaults, it joins clips without an effect.
package com.dalnonia.editor;

public class Transition {
}
