// Stand-in for the com.dalnonia video engine's preview settings (native/GL engine); the app uses
// its defaults.
package com.dalnonia.editor;

public class PreviewParam {
}
