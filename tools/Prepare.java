// Build step (run by Maven at generate-sources): unpacks the Android libraries (AARs) for the JVM build,
// merges their manifests, compiles all resources with aapt and writes the libraries' R classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class Prepare {
    /**
     * All outputs go under target, resolved against the working directory, so the step must run
     * from the project root.
     */
    static final Path T = Path.of("target").toAbsolutePath();
    /**
     * aapt links against this framework APK with -I so that android: references resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // Each file holds a list of AAR paths joined by the path separator.
        List<String> aars = List.of(Files.readString(T.resolve("aar.txt")).trim().split(File.pathSeparator));
        List<String> testAars = new ArrayList<>(List.of(Files.readString(T.resolve("aar-test.txt")).trim().split(File.pathSeparator)));
        // Test AARs already on the main list are dropped. The rest only add classes to
        // test-classes, because the null map leaves out their manifests and resources.
        testAars.removeAll(aars);
        for (String aar : testAars) unpack(aar, T.resolve("test-classes"), null);

        Document manifest = parse(Files.readString(Path.of("src/main/AndroidManifest.xml")));
        // With several -S directories aapt prefers the first match, so src/main/res wins over a
        // library resource of the same name.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", T.resolve("AndroidManifest.xml").toString(), "-S", "src/main/res"));
        // Keyed by library package in sorted order; libraries sharing a package pool their R.txt
        // lines without duplicates.
        Map<String, Set<String>> symbols = new TreeMap<>();
        for (int i = 0; i < aars.size(); i++) {
            Map<String, byte[]> files = new TreeMap<>();
            unpack(aars.get(i), T.resolve("classes"), files);
            // The AAR must contain AndroidManifest.xml; otherwise remove gives null and the String
            // constructor throws.
            String pkg = merge(manifest, new String(files.remove("AndroidManifest.xml"), "UTF-8"));
            // A missing or blank R.txt means that library gets no R class.
            String rtxt = new String(Objects.requireNonNullElse(files.remove("R.txt"), new byte[0]), "UTF-8");
            if (!rtxt.isBlank()) symbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>()).addAll(rtxt.lines().toList());
            // After the two removals only res entries remain; the index names the folder, so the
            // third AAR's res goes to target/aar-res/2.
            if (!files.isEmpty()) aapt.addAll(List.of("-S", writeRes(T.resolve("aar-res/" + i), files).toString()));
        }
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(manifest),
                new StreamResult(T.resolve("AndroidManifest.xml").toFile()));

        // Attributes newer than the framework-res.apk (API 29) that the libraries use, with their real ids.
        Path supp = T.resolve("android-supp");
        Files.createDirectories(supp.resolve("res/values"));
        Files.writeString(supp.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>");
        Files.writeString(supp.resolve("res/values/public.xml"), "<resources><attr name=\"lStar\" format=\"float\"/>"
                + "<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>");
        // -x makes aapt assign framework-style 0x01 ids, as a package named android with the
        // pinned id 0x01010647 needs.
        run("aapt", "package", "-f", "-x", "-M", supp.resolve("AndroidManifest.xml").toString(), "-S", supp.resolve("res").toString(), "-F", supp.resolve("android-supp.apk").toString());

        Path gen = T.resolve("aapt-r");
        Files.createDirectories(gen);
        // The framework and supplement APKs are references only. resources.apk is the packaged
        // output, and the symbols output writes R.txt with every final id.
        aapt.addAll(List.of("-I", FRAMEWORK, "-I", supp.resolve("android-supp.apk").toString(),
                "-F", T.resolve("resources.apk").toString(), "-J", gen.toString(), "--output-text-symbols", gen.toString()));
        run(aapt.toArray(new String[0]));

        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            // Lines read "type kind name value". The limit of four parts keeps a styleable's brace
            // list whole as its value, and kind plus name form the key.
            String[] p = line.split(" ", 4);
            values.put(p[1] + " " + p[2], p[3]);
        }
        // Runs before any library R class is written, so ids that have drifted stop the build.
        checkCommittedR(values);
        for (Map.Entry<String, Set<String>> e : symbols.entrySet()) writeR(e.getKey(), e.getValue(), values);

        // Robolectric reads this file from the test classpath to find the resources APK, the
        // merged manifest and the package of the app's R class.
        Path config = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + T.resolve("resources.apk") + "\nandroid_merged_manifest="
                + T.resolve("AndroidManifest.xml") + "\nandroid_custom_package=com.selrotor\n");
    }

    /** Extracts classes.jar and libs/*.jar into classesDir; other entries go to files (bytes) when it is given. */
    static void unpack(String aar, Path classesDir, Map<String, byte[]> files) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                // classes.jar and top-level libs jars merge into one class tree; a nested jar such
                // as libs/a/b.jar is skipped.
                if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                    extractJar(zip.getInputStream(e), classesDir);
                } else if (files != null && !e.isDirectory() && (name.equals("AndroidManifest.xml") || name.equals("R.txt")
                        || name.startsWith("res/") && !name.matches("res/[^/]*-v3\\d[^/]*/.*"))) {
                    // Res folders whose qualifier has -v3 followed by a digit, such as values-v31
                    // or drawable-night-v33, are not collected.
                    files.put(name, zip.getInputStream(e).readAllBytes());
                }
            }
        }
    }

    static void extractJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            // A later jar's file with the same name overwrites an earlier one; directories, jar
            // manifests and module-info classes are not copied.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
            Path out = dir.resolve(name);
            Files.createDirectories(out.getParent());
            // Reading the ZipInputStream stops at the end of the current entry, so each copy
            // writes exactly one file.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Writes a library's res, its XML with the changes aapt v1 needs: macros expanded, old-style ids, fractions, forward ids. */
    static Path writeRes(Path dir, Map<String, byte[]> files) throws IOException {
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        // Macros are gathered from all files first, so a reference resolves even when its
        // definition is in another file.
        for (byte[] bytes : files.values()) macro.matcher(new String(bytes, "UTF-8")).results().forEach(m -> macros.put(m.group(1), m.group(2)));
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            // substring(4) drops the leading res/, so res/values/values.xml goes to
            // dir/values/values.xml.
            Path out = dir.resolve(f.getKey().substring(4));
            Files.createDirectories(out.getParent());
            if (!f.getKey().endsWith(".xml")) {
                Files.write(out, f.getValue());
                continue;
            }
            // For example, <dimen name="w">50%</dimen> becomes <item name="w"
            // type="dimen">50%</item>. Format is removed from declarations of android: attrs,
            // whichever side of name it stands on.
            String text = macro.matcher(new String(f.getValue(), "UTF-8")).replaceAll("")
                    .replaceAll("<id name=", "<item type=\"id\" name=")
                    .replaceAll("<dimen (name=\"[^\"]+\")>([^<]*%)</dimen>", "<item $1 type=\"dimen\">$2</item>")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                    .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            // quoteReplacement keeps $ and backslashes literal; an undefined macro gives null, and
            // the call throws.
            text = Pattern.compile("@macro/([\\w.]+)").matcher(text).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
            // In layouts every @id/ becomes @+id/, so an id used before its definition is created
            // instead of failing to resolve.
            if (f.getKey().startsWith("res/layout")) text = text.replace("\"@id/", "\"@+id/");
            Files.writeString(out, text);
        }
        return dir;
    }

    /** Adds a library manifest's permissions and components to the app's; components of one name become one. */
    static String merge(Document app, String text) throws Exception {
        Document lib = parse(text.replace("${applicationId}", "com.selrotor"));
        Element root = app.getDocumentElement(), application = (Element) app.getElementsByTagName("application").item(0);
        for (String tag : List.of("uses-permission", "permission")) {
            NodeList list = lib.getElementsByTagName(tag);
            // Inserted just before the app's application element, with no check for permissions
            // already present.
            for (int i = 0; i < list.getLength(); i++) root.insertBefore(app.importNode(list.item(i), true), application);
        }
        Node libApp = lib.getElementsByTagName("application").item(0);
        // A library manifest without an application element adds only permissions.
        for (Node n = libApp == null ? null : libApp.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element c)) continue;
            Element same = null;
            NodeList existing = application.getElementsByTagName(c.getTagName());
            for (int i = 0; i < existing.getLength(); i++)
                if (((Element) existing.item(i)).getAttribute("android:name").equals(c.getAttribute("android:name"))) same = (Element) existing.item(i);
            if (same == null) application.appendChild(app.importNode(c, true));
            else for (Node k = c.getFirstChild(); k != null; k = k.getNextSibling()) same.appendChild(app.importNode(k, true));
        }
        // The package names the library's R class; an absent attribute gives an empty string.
        return lib.getDocumentElement().getAttribute("package");
    }

    static Document parse(String xml) throws Exception {
        Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        NodeList all = d.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            NamedNodeMap attrs = all.item(i).getAttributes();
            // Runs backwards because removing an attribute shifts the indexes after it.
            for (int j = attrs.getLength() - 1; j >= 0; j--)
                if (attrs.item(j).getNodeName().startsWith("tools:")) attrs.removeNamedItem(attrs.item(j).getNodeName());
        }
        return d;
    }

    /** The committed com.selrotor.R must give each resource the id aapt gave it (res/values/public.xml pins them). */
    static void checkCommittedR(Map<String, String> values) throws IOException {
        String type = null;
        for (String line : Files.readAllLines(Path.of("src/main/java/com/selrotor/R.java"))) {
            Matcher c = Pattern.compile("class (\\w+)").matcher(line), f = Pattern.compile("int (\\w+) = (\\d+);").matcher(line);
            // Fields take the last class name seen as their type, so nested R.id and R.string set
            // the key prefix.
            if (c.find()) type = c.group(1);
            else if (f.find() && values.containsKey(type + " " + f.group(1))
                    && Integer.decode(values.get(type + " " + f.group(1))) != Integer.parseInt(f.group(2)))
                throw new IllegalStateException("R." + type + "." + f.group(1) + " is not pinned to its committed id");
        }
    }

    /**
     * Builds a library's R class from its own symbol lines, but with the ids aapt gave the whole
     * app; symbols missing from aapt's output are left out.
     */
    static void writeR(String pkg, Set<String> lines, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            String value = values.get(p[1] + " " + p[2]);
            // p[0] is the Java type, int or int[], so a styleable array keeps its brace list as
            // its initializer.
            if (value != null) types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("public static ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
        types.forEach((type, body) -> src.append("public static final class ").append(type).append(" {\n").append(body).append("}\n"));
        // A package such as androidx.core goes to generated-sources/r/androidx/core/R.java.
        Path out = T.resolve("generated-sources/r/" + pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.append("}\n"));
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Child output goes to this console; a nonzero exit stops the build, and the message holds
        // the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
