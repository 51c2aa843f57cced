/*
 * Prepares an Android library build with plain JDK code and the aapt command-line tool, without
 * any Android build plugin. main walks the app, each stubs directory and each unpacked AAR, and
 * from them builds a list of -S resource directories and a sorted set of extra R packages, then
 * passes both to a single aapt package call. The framework attr names are read once and shared by
 * every fixResources call, which edits AAR XML in place before aapt reads it. A per-AAR .unpacked
 * stamp limits unzipping and rewriting to AARs newer than their last unpack.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (single-file Java program, JDK 11+):
 *
 *   java src/build/AndroidPrep.java BASEDIR BUILD_DIR FRAMEWORK_RES_APK
 *
 * 1. unzips each BUILD_DIR/aar-files/*.aar (copied there by maven-dependency-plugin) to BUILD_DIR/aars/NAME/,
 *    and its classes.jar + libs/*.jar into BUILD_DIR/classes (so javac, kotlinc and surefire all see them);
 * 2. rewrites AAPT2-only syntax in the AARs' res/values*.xml that aapt (v1) rejects;
 * 3. runs aapt over src/main/res + every stubs/NAME/res + every AAR's res/, linked against framework-res.apk, writing
 *    BUILD_DIR/generated-sources/r/**&#47;R.java (app package + every library package with resources) and
 *    BUILD_DIR/resources.ap_ (binary resources + compiled manifest: Robolectric's android_resource_apk);
 * 4. copies src/main/java and every stubs/NAME/java (but stubs/server, which the tests take) to BUILD_DIR/app-src,
 *    the source directory of the build.
 */
public class AndroidPrep {
  /**
   * Reads three positional arguments and ignores any extra ones. It stops with status 1 before
   * doing any work if the framework apk is missing, because both the attr dump and the aapt link
   * need that file.
   */
  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path out = Paths.get(args[1]).toAbsolutePath();
    Path framework = Paths.get(args[2]);
    if (!Files.isRegularFile(framework)) {
      fail("framework-res.apk not found at " + framework + ": apt-get install -y aapt android-framework-res");
    }
    Path classes = out.resolve("classes");
    Files.createDirectories(classes);
    // Read once and passed to each fixResources call, which drops or rewrites any android: attr
    // that is not in this set.
    Set<String> frameworkAttrs = frameworkAttrs(framework);

    // -S directories are added in a fixed order: src/main/res, then each stubs directory sorted by
    // name, then each AAR's res sorted by file name. This keeps the aapt command the same from one
    // run to the next.
    List<String> resArgs = new ArrayList<>();
    resArgs.add("-S");
    resArgs.add(base.resolve("src/main/res").toString());
    // The TreeSet keeps the packages sorted and without duplicates, so two libraries that declare
    // the same package add it to --extra-packages only once.
    SortedSet<String> packages = new TreeSet<>();
    // Deletes and rebuilds app-src on every run, so a file removed from the sources also
    // disappears from the copy.
    copySources(base, out.resolve("app-src"));
    for (Path stub : stubs(base)) {
      Path res = stub.resolve("res");
      if (Files.isDirectory(res)) {
        resArgs.add("-S");
        resArgs.add(res.toString());
        // a stand-in library's R: its package is the first line of stubs/NAME/res/package.txt
        Path pkg = res.resolve("../package.txt");
        // The path res/../package.txt is resolved by the file system to the package.txt beside
        // res, in the stub directory itself. An empty file has no first line, so get(0) throws.
        if (Files.exists(pkg)) packages.add(Files.readAllLines(pkg).get(0).trim());
      }
    }

    Path aarFiles = out.resolve("aar-files");
    List<Path> aars;
    // A missing aar-files directory gives no AARs rather than an error. Sorting by path keeps the
    // unpack order and the -S order stable.
    try (Stream<Path> s = Files.exists(aarFiles) ? Files.list(aarFiles) : Stream.empty()) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      // The directory name is the file name without its trailing .aar, so foo.aar unpacks to
      // aars/foo.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = out.resolve("aars").resolve(name);
      Path stamp = dir.resolve(".unpacked");
      // Unpacks again when the stamp is missing or older than the AAR file. An equal modification
      // time counts as up to date.
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        // Wiping first removes files left by an earlier unpack, so the resource rewrites below
        // always start from the AAR's original files.
        deleteTree(dir);
        unzip(aar, dir);
        Path classesJar = dir.resolve("classes.jar");
        // Class files go into one shared classes directory, and unzip replaces existing files.
        // When two jars hold the same class, the jar unzipped last wins.
        if (Files.exists(classesJar)) unzip(classesJar, classes);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (Stream<Path> s = Files.list(libs)) {
            for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classes);
          }
        }
        // The rewrite runs before the stamp is written, so if it throws, no stamp exists and the
        // next run unpacks and rewrites again.
        fixResources(dir.resolve("res"), frameworkAttrs);
        // The stamp is an empty file; only its modification time is ever compared.
        Files.write(stamp, new byte[0]);
      }
      Path res = dir.resolve("res");
      // Skips a res tree that contains only folders, for example one whose files all sat in API
      // folders above 29 that fixResources deleted.
      if (Files.isDirectory(res) && hasFiles(res)) {
        resArgs.add("-S");
        resArgs.add(res.toString());
      }
      Path rtxt = dir.resolve("R.txt");
      Path manifest = dir.resolve("AndroidManifest.xml");
      // A library's package is added only when the AAR has a non-empty R.txt and a manifest with a
      // non-empty package attribute.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
        String pkg = parse(manifest).getDocumentElement().getAttribute("package");
        if (!pkg.isEmpty()) packages.add(pkg);
      }
    }

    // Cleared on every run so that R.java files for libraries no longer present do not remain.
    Path gen = out.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    // Assembles one aapt package invocation: the app manifest, every -S directory gathered above,
    // assets if present, the framework apk to link against, the R.java output root and the
    // resources.ap_ output file.
    List<String> cmd = new ArrayList<>(List.of(
        "aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
    cmd.addAll(resArgs);
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    cmd.addAll(List.of("-I", framework.toString(), "-J", gen.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      // Packages are joined with colons, so the set {a.b, c.d} becomes a.b:c.d.
      cmd.add(String.join(":", packages));
    }
    System.out.println("[AndroidPrep] " + aars.size() + " AARs, R classes for " + packages);
    Process p;
    try {
      // inheritIO sends aapt's output and errors to this process's console, so no pipe has to be
      // drained while waiting.
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      fail("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      // Never reached, because fail exits the JVM. The return lets the compiler see that p is
      // always assigned below.
      return;
    }
    int rc = p.waitFor();
    // On a nonzero status the message includes the full command, so the run can be repeated by
    // hand.
    if (rc != 0) fail("aapt failed with exit code " + rc + ": " + String.join(" ", cmd));
  }

  /**
   * Returns every subdirectory of stubs except server, sorted by path, or an empty list when stubs
   * is missing. Both copySources and the -S loop in main call it, so they see the same
   * directories.
   */
  static List<Path> stubs(Path base) throws IOException {
    Path dir = base.resolve("stubs");
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> Files.isDirectory(p) && !p.getFileName().toString().equals("server")).sorted()
          .collect(Collectors.toList());
    }
  }

  /** src/main/java plus each stand-in's java/ into the build's source directory. */
  static void copySources(Path base, Path dest) throws IOException {
    deleteTree(dest);
    List<Path> roots = new ArrayList<>(List.of(base.resolve("src/main/java")));
    for (Path stub : stubs(base)) roots.add(stub.resolve("java"));
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        // Roots are copied in order, src/main/java first and then the stubs by name. With
        // REPLACE_EXISTING, a later root's file overwrites an earlier one at the same relative
        // path.
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = root.relativize(f).toString().replace('\\', '/');
          Path target = dest.resolve(rel);
          Files.createDirectories(target.getParent());
          Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /** AAPT2-era library resources that aapt (v1) refuses, rewritten in place. */
  /** Names of the attrs that the framework apk passed to aapt -I defines (android:attr/NAME). */
  static Set<String> frameworkAttrs(Path framework) throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    // One Matcher is reset for each line instead of compiling a new one. find runs in a loop
    // because one line can hold several matches.
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("android:attr/(\\w+)").matcher("");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        m.reset(line);
        while (m.find()) attrs.add(m.group(1));
      }
    }
    // Waits only after all output has been read, so the child process is not blocked on a full
    // pipe.
    p.waitFor();
    return attrs;
  }

  /**
   * Matches an API qualifier only at the end of a directory name. For example, values-v31 gives 31
   * and values-night-v23 gives 23.
   */
  static final java.util.regex.Pattern API_QUALIFIER = java.util.regex.Pattern.compile("-v(\\d+)$");
  /**
   * Each match includes its leading whitespace, so removing it does not leave extra spaces. The
   * quoted value cannot contain a double quote.
   */
  static final java.util.regex.Pattern ANDROID_ATTR_USE = java.util.regex.Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

  /**
   * Runs its steps in this order: drop API folders above 29, collect and strip macro definitions
   * from values XML, rewrite non-values XML as text, inline macros in values XML, then fix values
   * elements through the DOM. All macros are gathered before any inlining because a macro defined
   * in one file can be used in another.
   */
  static void fixResources(Path res, Set<String> frameworkAttrs) throws Exception {
    if (!Files.isDirectory(res)) return;
    // resource dirs for API > 29 (e.g. color-v31, values-v31) need the newer framework: drop them
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        java.util.regex.Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
      }
    }
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      // Classifies each file by its parent folder name: values, values-night or values-v21 count,
      // layout and drawable do not. It is listed after the deletions, so removed folders do not
      // appear.
      xmls = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
          && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // <macro name="m">value</macro> (aapt2 only): inline @macro/m everywhere
    Map<String, String> macros = new HashMap<>();
    for (Path xml : xmls) {
      Document doc = parse(xml);
      boolean changed = false;
      // children returns a copied list, so removing an element during this loop does not skip its
      // next sibling.
      for (Element e : children(doc.getDocumentElement())) {
        if (e.getTagName().equals("macro")) {
          // The text is trimmed. If two files define the same macro name, the file parsed later in
          // walk order replaces the earlier value.
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
          doc.getDocumentElement().removeChild(e);
          changed = true;
        }
      }
      if (changed) write(doc, xml);
    }
    // layouts etc.: aapt wants @+id/ where an id is first used before the view that declares it
    List<Path> others;
    try (Stream<Path> s = Files.walk(res)) {
      others = s.filter(p -> !p.getParent().getFileName().toString().startsWith("values")
          && p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path xml : others) {
      String text = Files.readString(xml);
      // Every @id/ value inside double quotes becomes @+id/, not only first uses; for example,
      // "@id/title" turns into "@+id/title". Macros are inlined in the same pass.
      String fixed = inlineMacros(text.replace("=\"@id/", "=\"@+id/"), macros);
      // android:X="..." for an attr the API 29 framework lacks (e.g. android:lStar, API 31): drop it
      java.util.regex.Matcher m = ANDROID_ATTR_USE.matcher(fixed);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? java.util.regex.Matcher.quoteReplacement(m.group()) : "");
      m.appendTail(sb);
      fixed = sb.toString();
      if (!fixed.equals(text)) Files.writeString(xml, fixed);
    }
    // Values files can use macros too, for example inside a style item. They are inlined only
    // after every definition is known.
    if (!macros.isEmpty()) {
      for (Path xml : xmls) {
        String text = Files.readString(xml);
        String fixed = inlineMacros(text, macros);
        if (!fixed.equals(text)) Files.writeString(xml, fixed);
      }
    }
    // Each file is parsed again here because the text pass above may have just rewritten it.
    for (Path xml : xmls) {
      Document doc = parse(xml);
      boolean changed = false;
      Element root = doc.getDocumentElement();
      for (Element e : children(root)) {
        // <id name="x"/>  ->  <item type="id" name="x"/>
        if (e.getTagName().equals("id")) {
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
        } else if (e.getTagName().equals("dimen") && e.getTextContent().trim().endsWith("%")) {
          // aapt2 accepts <dimen>30%</dimen>; aapt wants the fraction format spelled out
          Element item = doc.createElement("item");
          item.setAttribute("name", e.getAttribute("name"));
          item.setAttribute("type", "dimen");
          item.setAttribute("format", "fraction");
          item.setTextContent(e.getTextContent().trim());
          root.replaceChild(item, e);
          changed = true;
        } else if (e.getTagName().equals("style")) {
          for (Element item : children(e)) {
            String n = item.getAttribute("name");
            // substring(8) removes the eight-character android: prefix, so android:lStar is
            // checked as lStar. An item without a name attribute gives an empty string and is
            // kept.
            if (n.startsWith("android:") && !frameworkAttrs.contains(n.substring(8))) {
              e.removeChild(item);
              changed = true;
            }
          }
        } else if (e.getTagName().equals("declare-styleable")) {
          // aapt2 tolerates the same <attr> twice in one styleable; aapt rejects it
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getTagName().equals("attr")) continue;
            String attrName = a.getAttribute("name");
            // Set.add returns false for a repeated name, so the first occurrence stays and later
            // ones are removed.
            if (!seen.add(attrName)) {
              e.removeChild(a);
              changed = true;
            } else if (attrName.startsWith("android:") && !frameworkAttrs.contains(attrName.substring(8))) {
              // styleable entry for a framework attr that API 29 lacks: declare a local attr instead;
              // the R.styleable field keeps its name (Foo_android_lStar)
              Element local = doc.createElement("attr");
              // android:lStar, for example, becomes a local attr named android_lStar. Its format
              // list accepts a reference and each basic value type.
              local.setAttribute("name", "android_" + attrName.substring(8));
              local.setAttribute("format", "reference|string|color|dimension|boolean|integer|float|fraction");
              e.replaceChild(local, a);
              changed = true;
            } else if (attrName.startsWith("android:") && a.hasAttribute("format")) {
              // <attr name="android:x" format="..."/> reads to aapt as a second definition of android:x
              a.removeAttribute("format");
              changed = true;
            }
          }
        }
      }
      if (changed) write(doc, xml);
    }
  }

  static String inlineMacros(String text, Map<String, String> macros) {
    if (macros.isEmpty() || !text.contains("@macro/")) return text;
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("@macro/(\\w+)").matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
    m.appendTail(sb);
    return sb.toString();
  }

  static void write(Document doc, Path xml) throws Exception {
    // A default Transformer copies the DOM unchanged into the file, overwriting what was there.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.transform(new DOMSource(doc), new StreamResult(xml.toFile()));
  }

  /**
   * Returns a snapshot of the direct element children, skipping text and comment nodes. Callers
   * remove or replace nodes while iterating, which would shift a live NodeList.
   */
  static List<Element> children(Element e) {
    List<Element> list = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) list.add((Element) n);
    }
    return list;
  }

  static Document parse(Path xml) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // With namespace awareness off, android:name stays one plain attribute name, which matches the
    // string prefix checks in fixResources.
    f.setNamespaceAware(false);
    return f.newDocumentBuilder().parse(xml.toFile());
  }

  /**
   * Returns true if any regular file exists anywhere under dir; a tree of empty folders gives
   * false.
   */
  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Jar manifests and module descriptors are skipped so the many jars merged into one
        // classes directory do not overwrite each other's copies.
        if (n.equals("META-INF/MANIFEST.MF") || n.equals("module-info.class")) continue;
        Path target = dest.resolve(n).normalize();
        // After normalizing, any entry whose name climbs out of dest through ../ is dropped.
        if (!target.startsWith(dest)) continue;
        if (e.isDirectory()) {
          Files.createDirectories(target);
        } else {
          Files.createDirectories(target.getParent());
          // Files.copy reads the ZipInputStream only up to the end of the current entry, and the
          // loop then moves on to the next entry.
          Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * Reverse path order lists children before their parents, so each directory is already empty
   * when it is deleted. A missing dir is a no-op.
   */
  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  /**
   * Prints to stderr and ends the JVM with status 1, so it never returns normally.
   */
  static void fail(String msg) {
    System.err.println("[AndroidPrep] ERROR: " + msg);
    System.exit(1);
  }
}
