// Build helper for plain-Maven Android builds (run by exec-maven-plugin with the JDK's
// single-file source launcher: `java tools/AndroidPrep.java key=value ...`).
//
// 1. explodes every AAR listed by dependency:build-classpath (includeTypes=aar) into
//    target/android/aars/<name>/ and copies classes.jar + libs/*.jar contents into
//    target/classes (main AARs) or target/test-classes (test-only AARs), so that kotlinc,
//    javac and surefire see them without any class-path tricks;
// 2. merges library manifests' <application> components into target/android/AndroidManifest.xml;
// 3. merges assets (app first) into target/android/assets;
// 4. runs Debian's aapt (v1, Android 10) over the app's res + every AAR's res (app first = highest
//    priority; library res rewritten where aapt2-era syntax trips aapt v1), writing the app's R.java,
//    R.txt and the binary resource APK target/android/resources.ap_;
// 5. writes an R class for every library package that has resources (AGP style: the symbols of the
//    library's R.txt, with the final ids from the app's R.txt);
// 6. writes com/android/tools/test_config.properties into target/test-classes for Robolectric;
// 7. stages src/main/java less the pom's list of excluded files into target/staged/java, the
//    source folder both compilers read.
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static Map<String, String> opt = new HashMap<>();
  static Path WORK;

  static String opt(String k, String def) { return opt.getOrDefault(k, def); }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path base = Paths.get(opt("basedir", ".")).toAbsolutePath().normalize();
    Path build = Paths.get(opt("buildDir", base.resolve("target").toString())).toAbsolutePath();
    Path work = build.resolve("android");
    WORK = work;
    Path exploded = work.resolve("aars");
    Files.createDirectories(exploded);
    stageSources(base.resolve(opt("sources", "src/main/java")), build.resolve("staged/java"), opt("excluded", ""),
        base.resolve(opt("devShims", "devshims/java")));

    List<Path> mainAars = readList(work.resolve("aars-main.txt"));
    List<Path> testAars = readList(work.resolve("aars-test.txt"));
    testAars.removeAll(mainAars);

    Path classesOut = build.resolve("classes");
    Path testClassesOut = build.resolve("test-classes");
    List<Lib> libs = new ArrayList<>();
    for (Path aar : mainAars) libs.add(explode(aar, exploded, classesOut));
    for (Path aar : testAars) libs.add(explode(aar, exploded, testClassesOut));

    Path manifest = base.resolve(opt("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(opt("res", "src/main/res"));
    Path appAssets = base.resolve(opt("assets", "src/main/assets"));
    String appPackage = manifestPackage(manifest);

    // merged manifest
    Path mergedManifest = work.resolve("AndroidManifest.xml");
    mergeManifests(manifest, libs, mergedManifest, appPackage,
        Boolean.parseBoolean(opt("mergeLibraryManifests", "true")));

    // merged assets: app first, then libraries in class-path order; first copy wins
    Path mergedAssets = work.resolve("assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    copyTree(appAssets, mergedAssets);
    for (Lib l : libs) copyTree(l.dir.resolve("assets"), mergedAssets);

    // aapt
    Path rOut = build.resolve(opt("rDir", "generated-sources/r"));
    Path apk = work.resolve("resources.ap_");
    List<String> cmd = new ArrayList<>();
    cmd.addAll(List.of(opt("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors",
        "-M", mergedManifest.toString(),
        "-I", opt("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "-A", mergedAssets.toString(),
        "-J", rOut.toString(),
        "-F", apk.toString()));
    // aapt (v1) has no "navigation" resource type: copy the app's res, moving res/navigation*
    // into res/xml* and rewriting @navigation/ references to @xml/ (R.navigation is re-added below)
    Path appResCopy = work.resolve("res");
    List<String> navNames = new ArrayList<>();
    if (Files.isDirectory(appRes)) {
      copyAppRes(appRes, appResCopy, navNames);
      cmd.addAll(List.of("-S", appResCopy.toString()));
    }
    LinkedHashSet<String> extra = new LinkedHashSet<>();
    for (Lib l : libs) {
      if (l.test) continue;              // test AARs: classes only
      if (l.hasRes) cmd.addAll(List.of("-S", l.dir.resolve("res").toString()));
      if (l.pkg != null && !l.pkg.equals(appPackage) && l.needsR) extra.add(l.pkg);
    }
    for (String p : opt("extraPackages", "").split("[:,]")) if (!p.isBlank()) extra.add(p.trim());
    // Library R classes: aapt's --extra-packages would copy the whole table (~40k lines) into every
    // package; instead write AGP-style R classes holding only the symbols of each library's R.txt,
    // with the final ids from the app's table (--output-text-symbols).
    cmd.addAll(List.of("--output-text-symbols", work.toString()));
    String more = opt("aaptArgs", "");
    if (!more.isBlank()) cmd.addAll(Arrays.asList(more.trim().split("\\s+")));
    deleteTree(rOut);
    Files.createDirectories(rOut);
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    if (!Files.exists(Paths.get(opt("framework", "/usr/share/android-framework-res/framework-res.apk"))))
      throw new RuntimeException("framework-res.apk missing: run scripts/install-android-tools.sh (apt-get install aapt android-framework-res)");
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      throw new RuntimeException("cannot run " + cmd.get(0) + ": run scripts/install-android-tools.sh (apt-get install aapt android-framework-res)", e);
    }
    int rc = p.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt"));

    if (!navNames.isEmpty()) addNavigationClass(rOut, appPackage, navNames);
    Map<String, String> table = readSymbols(work.resolve("R.txt"));
    int missing = 0;
    for (Lib l : libs) {
      if (l.test || l.pkg == null || l.pkg.equals(appPackage) || !extra.contains(l.pkg)) continue;
      missing += writeLibraryR(l, rOut, table);
      extra.remove(l.pkg);
    }
    for (String pkg : extra) writeFullR(pkg, rOut, table);   // forced via extraPackages=
    if (missing > 0) System.out.println("[AndroidPrep] " + missing + " symbols of library R.txt files are not in the final table (resources of older dependency versions; dropped as AGP does; list in target/android/missing-symbols.txt)");

    // Robolectric: binary resources from the .ap_ (default resource mode)
    Path cfg = testClassesOut.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_merged_manifest", mergedManifest.toString());
    props.setProperty("android_merged_assets", mergedAssets.toString());
    props.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidPrep.java"); }

    System.out.printf("[AndroidPrep] %d main AARs, %d test AARs, R for %s + %d library packages, %.1f s%n",
        mainAars.size(), testAars.size(), appPackage, written.size(), (System.currentTimeMillis() - t0) / 1000.0);
  }

  // copies src into dest less the excluded paths (relative to src, whitespace-separated); files are
  // rewritten only when changed, and staged files no longer wanted are removed
  // devShims (git-ignored, absent in a clone): a developer's local sources staged over src, to
  // compile part of the tree before the classes it needs are in the build
  static void stageSources(Path src, Path dest, String excludedList, Path devShims) throws IOException {
    Set<String> excluded = new HashSet<>();
    for (String e : excludedList.trim().split("\\s+")) if (!e.isBlank()) excluded.add(e.trim());
    Set<Path> wanted = new HashSet<>();
    int left = 0;
    try (var s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (!Files.isRegularFile(p)) continue;
        String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
        // Maven's interpolation turns "$$" into "$" in the pom's list, so match on that form too
        if (excluded.remove(rel) || excluded.remove(rel.replace("$$", "$"))) { left++; continue; }
        Path t = dest.resolve(rel);
        wanted.add(t);
        byte[] b = Files.readAllBytes(p);
        if (Files.exists(t) && Arrays.equals(b, Files.readAllBytes(t))) continue;
        Files.createDirectories(t.getParent());
        Files.write(t, b);
      }
    }
    if (!excluded.isEmpty()) throw new RuntimeException("excluded files that do not exist: " + excluded);
    if (Files.isDirectory(devShims)) {
      try (var s = Files.walk(devShims)) {
        for (Path p : (Iterable<Path>) s::iterator) {
          if (!Files.isRegularFile(p)) continue;
          Path t = dest.resolve(devShims.relativize(p).toString());
          wanted.add(t);
          Files.createDirectories(t.getParent());
          if (!Files.exists(t) || !Arrays.equals(Files.readAllBytes(p), Files.readAllBytes(t))) Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
          System.out.println("[AndroidPrep] dev shim staged: " + devShims.relativize(p));
        }
      }
    }
    if (Files.isDirectory(dest)) {
      try (var s = Files.walk(dest)) {
        for (Path p : (Iterable<Path>) s::iterator) if (Files.isRegularFile(p) && !wanted.contains(p)) Files.delete(p);
      }
    }
    System.out.println("[AndroidPrep] " + wanted.size() + " source files staged, " + left + " left out");
  }

  static void copyAppRes(Path src, Path dest, List<String> navNames) throws IOException {
    deleteTree(dest);
    try (var s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path rel = src.relativize(p);
        if (rel.toString().isEmpty()) { Files.createDirectories(dest); continue; }
        String first = rel.getName(0).toString();
        boolean nav = first.equals("navigation") || first.startsWith("navigation-");
        if (nav) first = "xml" + first.substring("navigation".length());
        Path t = dest.resolve(first);
        if (rel.getNameCount() > 1) t = t.resolve(rel.subpath(1, rel.getNameCount()).toString());
        if (Files.isDirectory(p)) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        if (p.toString().endsWith(".xml")) {
          String x = Files.readString(p);
          x = x.replace("@navigation/", "@xml/").replace("@+navigation/", "@+xml/");
          if (!first.startsWith("values")) x = plusIds(x);
          Files.writeString(t, x);
          if (nav) {
            String n = p.getFileName().toString().replaceAll("\\.xml$", "");
            if (!navNames.contains(n)) navNames.add(n);
          }
        } else {
          Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // R.navigation.X = R.xml.X, for code written against an aapt2 build
  static void addNavigationClass(Path rOut, String pkg, List<String> names) throws IOException {
    Path r = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
    String src = Files.readString(r);
    StringBuilder b = new StringBuilder("    public static final class navigation {\n");
    for (String n : names) b.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
    b.append("    }\n");
    int end = src.lastIndexOf('}');
    Files.writeString(r, src.substring(0, end) + b + src.substring(end));
  }

  // "int attr colorPrimary 0x7f040085" -> key "int attr colorPrimary", value "0x7f040085"
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
    }
    return m;
  }

  static final Set<String> written = new HashSet<>();
  static final List<String> missingSymbols = new ArrayList<>();

  static int writeLibraryR(Lib l, Path rOut, Map<String, String> table) throws IOException {
    if (!written.add(l.pkg)) return 0;  // two AARs with one package (e.g. foo and foo-ktx)
    // all AARs of this package contribute symbols
    Path rtxt = l.dir.resolve("R.txt");
    List<String> lines = Files.exists(rtxt) ? Files.readAllLines(rtxt) : new ArrayList<>();
    for (Path other : sameP.getOrDefault(l.pkg, List.of())) {
      if (!other.equals(l.dir) && Files.exists(other.resolve("R.txt"))) lines.addAll(Files.readAllLines(other.resolve("R.txt")));
    }
    Map<String, TreeMap<String, String>> byType = new TreeMap<>();
    int miss = 0;
    for (String line : lines) {
      String[] p = line.split(" ", 4);
      if (p.length < 3) continue;
      String key = p[0] + " " + p[1] + " " + p[2];
      String v = table.get(key);
      if (v == null) { miss++; missingSymbols.add(l.pkg + ": " + key); continue; }
      byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + p[2] + " = " + v);
    }
    writeR(l.pkg, rOut, byType);
    if (!missingSymbols.isEmpty()) Files.write(WORK.resolve("missing-symbols.txt"), missingSymbols);
    return miss;
  }

  static void writeFullR(String pkg, Path rOut, Map<String, String> table) throws IOException {
    if (!written.add(pkg)) return;
    Map<String, TreeMap<String, String>> byType = new TreeMap<>();
    for (Map.Entry<String, String> e : table.entrySet()) {
      String[] p = e.getKey().split(" ");
      byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + p[2] + " = " + e.getValue());
    }
    writeR(pkg, rOut, byType);
  }

  static void writeR(String pkg, Path rOut, Map<String, TreeMap<String, String>> byType) throws IOException {
    StringBuilder b = new StringBuilder("/* generated by tools/AndroidPrep.java from R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, TreeMap<String, String>> t : byType.entrySet()) {
      b.append("  public static final class ").append(t.getKey()).append(" {\n");
      for (String decl : t.getValue().values()) b.append("    public static final ").append(decl).append(";\n");
      b.append("  }\n");
    }
    b.append("}\n");
    Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b.toString());
  }

  static final Map<String, List<Path>> sameP = new HashMap<>();

  static class Lib {
    Path aar, dir; String pkg; boolean hasRes, needsR, test;
  }

  static List<Path> readList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.exists(f)) return out;
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return out;
    for (String e : s.split(File.pathSeparator)) {
      if (!e.isBlank()) { Path p = Paths.get(e.trim()); if (!out.contains(p)) out.add(p); }
    }
    return out;
  }

  // name like androidx.core_core-1.6.0 taken from the repository layout .../<group dirs>/<artifact>/<version>/<file>
  static String libName(Path aar) {
    Path version = aar.getParent(), artifact = version.getParent(), group = artifact.getParent();
    return group.getFileName() + "_" + aar.getFileName().toString().replaceAll("\\.aar$", "")
        + "_" + Integer.toHexString(aar.toString().hashCode());
  }

  static Lib explode(Path aar, Path root, Path classesOut) throws IOException {
    Lib l = new Lib();
    l.aar = aar;
    l.test = classesOut.getFileName().toString().equals("test-classes");
    l.dir = root.resolve(libName(aar));
    Path stamp = l.dir.resolve(".stamp");
    FileTime aarTime = Files.getLastModifiedTime(aar);
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(aarTime) < 0) {
      deleteTree(l.dir);
      Files.createDirectories(l.dir);
      unzip(aar, l.dir, null);
      Files.writeString(stamp, aar.toString());
    }
    Files.createDirectories(classesOut);
    Path classesJar = l.dir.resolve("classes.jar");
    if (Files.exists(classesJar)) unzip(classesJar, classesOut, "META-INF/MANIFEST.MF");
    Path libsDir = l.dir.resolve("libs");
    if (Files.isDirectory(libsDir)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libsDir, "*.jar")) {
        for (Path j : ds) unzip(j, classesOut, "META-INF/MANIFEST.MF");
      }
    }
    Path res = l.dir.resolve("res");
    l.hasRes = Files.isDirectory(res) && hasFiles(res);
    if (l.hasRes) sanitizeRes(res);
    Path rtxt = l.dir.resolve("R.txt");
    l.needsR = l.hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0);
    Path man = l.dir.resolve("AndroidManifest.xml");
    if (Files.exists(man)) l.pkg = manifestPackage(man);
    if (l.pkg != null && !l.test) sameP.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(l.dir);
    return l;
  }

  // Library res from newer AGP (aapt2) uses syntax that aapt (v1) rejects; rewrite it in the
  // exploded copy. Idempotent.
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)(/?)>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\sformat\\s*=\\s*\"[^\"]*\"");

  // aapt (v1) resolves @id/x only if x was already created; aapt2 accepts forward references.
  // "@+id/x" means the same to both, so rewrite references in non-values XML files.
  static String plusIds(String xml) { return xml.replace("\"@id/", "\"@+id/"); }

  static void sanitizeRes(Path res) throws IOException {
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
      for (Path d : dirs) {
        if (!Files.isDirectory(d) || d.getFileName().toString().startsWith("values")) continue;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String x = Files.readString(f), y = plusIds(x);
            if (!y.equals(x)) Files.writeString(f, y);
          }
        }
      }
    }
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path d : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String x = Files.readString(f), y = x;
            // <id name="x"/>  ->  <item type="id" name="x"/>
            y = ID_TAG.matcher(y).replaceAll("<item type=\"id\"$1$2>").replace("</id>", "</item>");
            // <attr format="float" name="android:alpha"/> inside declare-styleable: aapt v1 refuses
            // to re-declare the format of a framework attribute
            Matcher m = ATTR_TAG.matcher(y);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
              String tag = m.group();
              if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
              m.appendReplacement(sb, Matcher.quoteReplacement(tag));
            }
            m.appendTail(sb);
            y = sb.toString();
            if (!y.equals(x)) Files.writeString(f, y);
          }
        }
      }
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void unzip(Path zip, Path dest, String skip) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        String n = e.getName();
        if (n.equals(skip)) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  // Naive manifest merge: library <application> children and <uses-permission> are appended
  // unless an element with the same tag and android:name already exists; ${applicationId}
  // is replaced by the app package; tools:* attributes are dropped.
  static void mergeManifests(Path appManifest, List<Lib> libs, Path out, String appPackage, boolean merge) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    Element app = firstChild(root, "application");
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    Set<String> seen = new HashSet<>();
    collectNames(root, seen);
    if (merge) {
      for (Lib l : libs) {
        if (l.test) continue;
        Path m = l.dir.resolve("AndroidManifest.xml");
        if (!Files.exists(m)) continue;
        Document ld = f.newDocumentBuilder().parse(m.toFile());
        Element lroot = ld.getDocumentElement();
        for (Element e : children(lroot)) {
          if (e.getTagName().equals("uses-permission")) addIfNew(doc, root, e, seen);
        }
        Element lapp = firstChild(lroot, "application");
        if (lapp != null) for (Element e : children(lapp)) addIfNew(doc, app, e, seen);
      }
    }
    stripTools(root);
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    StringWriter sw = new StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(sw));
    String xml = sw.toString().replace("${applicationId}", appPackage);
    Files.createDirectories(out.getParent());
    Files.writeString(out, xml);
  }

  static void collectNames(Element root, Set<String> seen) {
    for (Element e : children(root)) {
      seen.add(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"));
      if (e.getTagName().equals("application")) collectNames(e, seen);
    }
  }

  static void addIfNew(Document doc, Element parent, Element e, Set<String> seen) {
    String name = e.getAttributeNS(ANDROID_NS, "name");
    if (name.isEmpty()) return;
    String key = e.getTagName() + "|" + name;
    if (seen.add(key)) { parent.appendChild(doc.importNode(e, true)); return; }
    // same component declared by several libraries (e.g. androidx.startup.InitializationProvider):
    // keep the first declaration, add the <meta-data> entries it lacks
    for (Element existing : children(parent)) {
      if (!existing.getTagName().equals(e.getTagName()) || !existing.getAttributeNS(ANDROID_NS, "name").equals(name)) continue;
      Set<String> have = new HashSet<>();
      for (Element c : children(existing)) have.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
      for (Element c : children(e)) {
        String cn = c.getAttributeNS(ANDROID_NS, "name");
        if (c.getTagName().equals("meta-data") && !cn.isEmpty() && have.add("meta-data|" + cn))
          existing.appendChild(doc.importNode(c, true));
      }
      return;
    }
  }

  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if ("http://schemas.android.com/tools".equals(a.getNamespaceURI())
          || ("xmlns:tools".equals(a.getName()))) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  static Element firstChild(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) out.add((Element) n);
    return out;
  }

  static void copyTree(Path src, Path dest) throws IOException {
    if (!Files.isDirectory(src)) return;
    try (var s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path t = dest.resolve(src.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(t);
        else if (!Files.exists(t)) Files.copy(p, t);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
