// Build tool (run by android-prep.sh): rewrites the classes of libraries built on the Android
// support library (SmartRefreshLayout 2.x) to the AndroidX names, as Gradle's Jetifier does when
// it builds an app. Usage: java -cp <asm, asm-commons> Jetify.java <dir of those classes>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Walks the directory named by the first argument and, for each .class file whose bytes mention
 * "android/support/", passes every type name in it through androidx and writes the class back over
 * the same file. androidx takes the first matching entry of RULES and keeps whatever follows the
 * matched prefix. An unknown support name throws and ends the run, and files already written stay
 * rewritten. The number of rewritten classes is printed last.
 */
public class Jetify {
    /** Support class (and its inner classes) or package prefix, and its AndroidX name. */
    private static final String[][] RULES = {
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/fragment/app/"},
    };

    @SuppressWarnings("deprecation") // Remapper() of ASM 9.x
    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // Files.walk descends into subdirectories, and the try closes the stream once the paths
        // are collected.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int rewritten = 0;
        for (Path file : classes) {
            byte[] bytes = Files.readAllBytes(file);
            // ISO-8859-1 turns each byte into one char, so the ASCII names in the constant pool
            // can be found without parsing the class. Files without the prefix are left byte for
            // byte as they were.
            if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                continue;
            }
            // Flag 0 copies the max stack sizes and stack map frames as read instead of computing
            // them, so the renamed types never have to be loaded.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassRemapper(writer, new Remapper() {
                @Override
                public String map(String name) {
                    return androidx(name);
                }
            }), 0);
            Files.write(file, writer.toByteArray());
            rewritten++;
        }
        System.out.println("jetify: " + rewritten + " classes rewritten to AndroidX names");
    }

    private static String androidx(String name) {
        // Remapper calls map for every internal name, so names outside the support library, such
        // as java/lang/Object, must pass through unchanged.
        if (!name.startsWith("android/support/")) {
            return name;
        }
        // The first match wins. For example, android/support/v4/view/ViewPager hits its own class
        // rule, which is listed ahead of the v4/view/ package rule.
        for (String[] rule : RULES) {
            boolean pkg = rule[0].endsWith("/");
            // A class rule matches only that class or its nested classes. For example,
            // "android/support/v7/widget/RecyclerView$Adapter" gives
            // "androidx/recyclerview/widget/RecyclerView$Adapter", while
            // "RecyclerViewAccessibilityDelegate" does not match that rule.
            if (pkg ? name.startsWith(rule[0])
                    : name.equals(rule[0]) || name.startsWith(rule[0] + "$")) {
                return rule[1] + name.substring(rule[0].length());
            }
        }
        throw new IllegalStateException("jetify: no AndroidX name for " + name);
    }
}
