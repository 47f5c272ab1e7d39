/*
 * Generates R.java sources from aapt's R.txt symbol tables. main reads the app's R.txt into one
 * ordered map from "type name" to its Java type and value. It then calls write for the app
 * package, for each extra package, and for each unpacked AAR directory in sorted order. Every
 * write looks values up in that single app map, so library classes carry the app's final values. A
 * later write for the same package replaces the earlier file, so the AAR pass can replace an extra
 * package's file.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes R.java for the app (every symbol of aapt's R.txt) and one R.java per AAR with only the symbols
 * listed in that AAR's own R.txt, valued from the app's R.txt (what AGP does; --extra-packages
 * would emit the full table once per library package: ~160 MB of source).
 * Usage: java GenR.java <app R.txt> <app package> <dir of unpacked AARs> <output source dir> [extra,packages]
 * Each extra package gets the app's whole table too (the code imports R under those packages).
 */
public class GenR {
  public static void main(String[] a) throws IOException {
    Map<String, String[]> app = new LinkedHashMap<>(); // "type name" -> {javaType, value}
    for (String l : Files.readAllLines(Path.of(a[0]))) {
      // An R.txt line splits into javaType, type, name and value; the limit of 4 keeps a value
      // with spaces whole, so "int[] styleable Foo { 0x7f010001, 0x7f010002 }" gives the value "{
      // 0x7f010001, 0x7f010002 }". Lines with fewer parts, such as blank ones, are skipped.
      String[] p = l.split(" ", 4);
      if (p.length == 4) app.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    write(Path.of(a[3]), a[1], app.keySet(), app);
    if (a.length > 4) for (String extra : a[4].split(",")) write(Path.of(a[3]), extra, app.keySet(), app);
    // Takes the first package attribute in the manifest text; the required whitespace before it
    // stops a match inside a longer attribute name.
    Pattern pkg = Pattern.compile("\\spackage=\"([^\"]+)\"");
    try (Stream<Path> dirs = Files.list(Path.of(a[2]))) {
      for (Path d : dirs.sorted().collect(Collectors.toList())) {
        Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
        // Directories without a non-empty R.txt or without a manifest produce no file.
        if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !Files.isRegularFile(man)) continue;
        Matcher m = pkg.matcher(Files.readString(man));
        // The app's own package is skipped, so its full R.java is not overwritten with a library
        // subset.
        if (!m.find() || m.group(1).equals(a[1])) continue;
        Set<String> keys = new LinkedHashSet<>();
        for (String l : Files.readAllLines(rtxt)) {
          String[] p = l.split(" ", 4);
          if (p.length == 4) keys.add(p[1] + " " + p[2]);
        }
        write(Path.of(a[3]), m.group(1), keys, app);
      }
    }
  }

  static void write(Path out, String pkg, Set<String> keys, Map<String, String[]> app) throws IOException {
    // The TreeMap sorts the nested classes by type name; within a type, symbols keep the order of
    // keys.
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String k : keys) {
      String type = k.substring(0, k.indexOf(' ')), name = k.substring(k.indexOf(' ') + 1);
      String[] v = app.get(k);
      if (v == null && type.equals("styleable") && name.contains("_android_")) {
        // attr dropped for aapt v1 (e.g. android:lStar): alias the index of the app attr of the same name, else 0
        String[] alt = app.get(k.replace("_android_", "_"));
        // The alias is always emitted as a plain int, never as an array.
        v = new String[] {"int", alt != null ? alt[1] : "0"};
      }
      if (v == null) continue; // resource removed by the sanitizing step (e.g. from a -v31 folder)
      // Any javaType other than int[] is emitted as int.
      String jt = v[0].equals("int[]") ? "int[]" : "int";
      // Array values lose the spaces inside their braces: "{ 0x7f010001, 0x7f010002 }" becomes
      // "{0x7f010001, 0x7f010002}". Other values are copied unchanged.
      String val = v[1].startsWith("{") ? "{" + v[1].substring(1, v[1].length() - 1).trim() + "}" : v[1];
      types.computeIfAbsent(type, t -> new StringBuilder())
          .append("    public static final ").append(jt).append(' ').append(name).append(" = ").append(val).append(";\n");
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((t, b) -> sb.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
    // Package "a.b" is written to out/a/b/R.java, replacing any file already there.
    Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.append("}\n"));
  }
}
