// Rewrites FlexibleAdapter 5.1.0 (Java 21 class files written against AndroidX) and TapTargetView
// 1.13.3 (AndroidX) onto the support library 28 classes the app uses, and lowers the class-file
// version to Java 17's.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Renames every AndroidX reference in each class of an input jar to the support-library class
 * listed in MAP, lowers the class-file version, and writes the result to an output jar.
 */
public class Relocate {
  /**
   * The keys are internal names of top-level classes, slash-separated and without any nested-class
   * suffix; map adds the suffix back.
   */
  static final Map<String, String> MAP = new HashMap<>();
  static {
    // Only these annotation names are mapped, so any other androidx/annotation class makes map
    // throw.
    for (String a : new String[] {"NonNull", "Nullable", "IntRange", "CallSuper", "LayoutRes", "IdRes", "FloatRange", "ColorInt", "ColorRes", "DimenRes", "UiThread"})
      MAP.put("androidx/annotation/" + a, "android/support/annotation/" + a);
    MAP.put("androidx/core/view/ViewCompat", "android/support/v4/view/ViewCompat");
    MAP.put("androidx/core/view/ViewPropertyAnimatorListener", "android/support/v4/view/ViewPropertyAnimatorListener");
    MAP.put("androidx/core/content/ContextCompat", "android/support/v4/content/ContextCompat");
    MAP.put("androidx/appcompat/widget/Toolbar", "android/support/v7/widget/Toolbar");
    for (String w : new String[] {"RecyclerView", "LinearLayoutManager", "GridLayoutManager", "StaggeredGridLayoutManager", "OrientationHelper"})
      MAP.put("androidx/recyclerview/widget/" + w, "android/support/v7/widget/" + w);
    MAP.put("androidx/recyclerview/widget/DiffUtil", "android/support/v7/util/DiffUtil");
    MAP.put("androidx/recyclerview/widget/ItemTouchHelper", "android/support/v7/widget/helper/ItemTouchHelper");
    MAP.put("androidx/recyclerview/widget/ItemTouchUIUtil", "android/support/v7/widget/helper/ItemTouchUIUtil");
  }

  /**
   * Splits at the first '$' so a nested class follows its outer class:
   * "androidx/recyclerview/widget/RecyclerView$ViewHolder" looks up RecyclerView and returns
   * "android/support/v7/widget/RecyclerView$ViewHolder".
   */
  static String map(String name) {
    int dollar = name.indexOf('$');
    String outer = dollar < 0 ? name : name.substring(0, dollar);
    String to = MAP.get(outer);
    if (to != null) return dollar < 0 ? to : to + name.substring(dollar);
    // An androidx name with no entry stops the build here instead of leaving a reference to a
    // class the app lacks; any other name returns null.
    if (name.startsWith("androidx/")) throw new IllegalStateException("unmapped " + name);
    return null;
  }

  public static void main(String[] args) throws IOException {
    // args[0] is the input jar and args[1] the output jar; the absolute path makes sure a bare
    // file name still has a parent directory to create.
    Path out = Paths.get(args[1]);
    Files.createDirectories(out.toAbsolutePath().getParent());
    Remapper remapper = new Remapper() {
      @Override public String map(String internalName) {
        String m = Relocate.map(internalName);
        // A null from Relocate.map means the name is kept as it is.
        return m != null ? m : internalName;
      }
    };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
         ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(out.toFile()))) {
      // Entries are copied in input order, and anything that is not a .class file is copied byte
      // for byte.
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] bytes = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassReader reader = new ClassReader(bytes);
          // With flags 0 the writer recomputes neither max stack nor frames; it writes the frames
          // the reader passes on, as renamed by ClassRemapper.
          ClassWriter writer = new ClassWriter(0);
          ClassVisitor lower = new ClassVisitor(Opcodes.ASM9, writer) {
            @Override public void visit(int version, int access, String name, String sig, String sup, String[] ifs) {
              // Only the header version changes: Java 21's 65 becomes V17's 61, and older versions
              // pass through unchanged.
              super.visit(Math.min(version, Opcodes.V17), access, name, sig, sup, ifs);
            }
          };
          // Events run from the reader through ClassRemapper, which renames, then through lower,
          // which sets the version, and on into the writer.
          reader.accept(new ClassRemapper(lower, remapper), 0);
          bytes = writer.toByteArray();
        }
        // The new entry carries only the name, so the input entry's other metadata is not copied.
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(bytes);
        zout.closeEntry();
      }
    }
  }
}
