// Stand-in for the GL texture target (GL_TEXTURE_2D / external OES) of the render pipeline; GL does
// not run on this machine.
package unnamed;

public class TextureTarget {
    public enum TextureTargetType { TEXTURE_2D }

    public final TextureTargetType type;

    public TextureTarget(TextureTargetType type) {
        this.type = type;
    }
}
