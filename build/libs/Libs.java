/*
 * Prepares the third-party Android libraries for the app build. main first unpacks and compiles
 * every AAR in parallel, on a pool sized to the processor count. It then maps each directory name
 * to Maven coordinates through the local repository, reads each POM's dependencies, and orders the
 * libraries with a depth-first walk. The ordered list, with each manifest's package, goes to
 * libraries.txt, and the framework-resource APK is built once. Marker files and a rename let a
 * rerun skip finished work.
 */
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step of build/libs: java Libs.java TARGET_DIR LOCAL_REPO ANDROID_ALL_JAR
 *
 * Unpacks each TARGET_DIR/aar/G.A-V.aar into TARGET_DIR/aars/G.A-V/ (classes.jar, libs/, res/, R.txt, manifest),
 * compiles each library's res/ with aapt2 into res.zip, writes TARGET_DIR/libraries.txt (one library a line:
 * directory and package, a library after the libraries it depends on) and TARGET_DIR/android-extra.apk: the framework
 * resources that Debian's framework-res.apk (API 29) lacks and the libraries use, at their SDK 35 ids.
 * Work already done is kept.
 */
public class Libs {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path repo = Path.of(args[1]);
        Path androidAll = Path.of(args[2]);
        Path aarDir = target.resolve("aar"), out = target.resolve("aars");
        Files.createDirectories(out);

        // TreeMap keeps iteration, and so the final order, deterministic.
        Map<String, String> coordinates = new TreeMap<>(); // dir name -> groupId:artifactId:version
        List<Callable<Void>> jobs = new ArrayList<>();
        try (var files = Files.list(aarDir)) {
            for (Path aar : files.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                // Coordinates are resolved on the main thread before any job runs, so a missing
                // POM stops the build before anything is unpacked.
                coordinates.put(name, coordinatesOf(name, repo));
                Path dir = out.resolve(name);
                jobs.add(() -> {
                    // unzip writes .unpacked last, so a partly extracted library is unpacked
                    // again.
                    if (!Files.exists(dir.resolve(".unpacked"))) unzip(aar, dir);
                    Path res = dir.resolve("res");
                    if (Files.isDirectory(res) && !Files.exists(dir.resolve("res.zip"))) {
                        // aapt2 writes to a temporary name, and only a finished file is moved to
                        // res.zip, the name that later runs check.
                        run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", dir.resolve("res.zip.tmp").toString()));
                        Files.move(dir.resolve("res.zip.tmp"), dir.resolve("res.zip"), StandardCopyOption.REPLACE_EXISTING);
                    }
                    return null;
                });
            }
        }
        ExecutorService pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        // invokeAll waits for every job. get rethrows the first failure in list order, wrapped in
        // ExecutionException, and the pool is shut down either way.
        try { for (Future<Void> f : pool.invokeAll(jobs)) f.get(); } finally { pool.shutdown(); }

        // order: each library after its dependencies (aapt2 overlays: the last one given wins)
        Map<String, String> byCoordinate = new HashMap<>();
        // Keys drop the version, so a POM dependency matches whichever version was unpacked. If
        // two versions of one artifact are present, the directory later in sorted order wins.
        coordinates.forEach((dir, gav) -> byCoordinate.put(gav.substring(0, gav.lastIndexOf(':')), dir));
        Map<String, List<String>> deps = new TreeMap<>();
        for (var e : coordinates.entrySet()) {
            List<String> d = new ArrayList<>();
            // Dependencies with no unpacked AAR, such as plain jars, are dropped, so every listed
            // dependency is also a key of deps.
            for (String ga : pomDependencies(e.getValue(), repo)) if (byCoordinate.containsKey(ga)) d.add(byCoordinate.get(ga));
            deps.put(e.getKey(), d);
        }
        List<String> order = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // seen marks a library before its dependencies are visited, so a dependency cycle ends
        // instead of recursing forever.
        for (String dir : deps.keySet()) visit(dir, deps, seen, order);
        StringBuilder list = new StringBuilder();
        for (String dir : order) {
            Path manifest = out.resolve(dir).resolve("AndroidManifest.xml");
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // A manifest without a package attribute yields an empty package field.
            list.append(dir).append('\t').append(m.find() ? m.group(1) : "").append('\n');
        }
        Files.writeString(target.resolve("libraries.txt"), list);

        Path extra = target.resolve("android-extra.apk");
        // Built only when absent; delete the APK to rebuild it.
        if (!Files.exists(extra)) androidExtra(target, androidAll, extra);
    }

    static void visit(String dir, Map<String, List<String>> deps, Set<String> seen, List<String> order) {
        // seen.add returns false on a repeat visit.
        if (!seen.add(dir)) return;
        for (String d : deps.get(dir)) visit(d, deps, seen, order);
        // Post-order: a library is appended only after all its dependencies.
        order.add(dir);
    }

    /** "g.a-v" back to "g:a:v", using the local repository to tell where the group ends. */
    static String coordinatesOf(String name, Path repo) {
        // The longest group is tried first. For androidx.core.core-ktx-1.9.0, groups ending in
        // core-ktx-1.9 and core-ktx-1 leave no dash to split on. The group androidx.core then
        // tries artifact core with version ktx-1.9.0, which has no POM, and then core-ktx with
        // 1.9.0.
        String[] parts = name.split("\\.");
        for (int i = parts.length - 1; i > 0; i--) {
            String group = String.join(".", Arrays.copyOfRange(parts, 0, i));
            String rest = name.substring(group.length() + 1);
            Path g = repo.resolve(group.replace('.', '/'));
            for (int dash = rest.indexOf('-'); dash > 0; dash = rest.indexOf('-', dash + 1)) {
                String a = rest.substring(0, dash), v = rest.substring(dash + 1);
                if (Files.exists(g.resolve(a).resolve(v).resolve(a + "-" + v + ".pom"))) return group + ":" + a + ":" + v;
            }
        }
        throw new IllegalStateException("no POM for " + name);
    }

    static List<String> pomDependencies(String gav, Path repo) throws IOException {
        String[] c = gav.split(":");
        Path pom = repo.resolve(c[0].replace('.', '/')).resolve(c[1]).resolve(c[2]).resolve(c[1] + "-" + c[2] + ".pom");
        // dependencyManagement entries only pin versions, so they are removed before dependencies
        // are collected.
        String text = Files.readString(pom).replaceAll("(?s)<dependencyManagement>.*?</dependencyManagement>", "");
        List<String> result = new ArrayList<>();
        Matcher m = Pattern.compile("(?s)<dependency>(.*?)</dependency>").matcher(text);
        while (m.find()) {
            String d = m.group(1);
            // Only test scope is skipped; other scopes are kept.
            if (d.contains("<scope>test</scope>")) continue;
            // Only the two group placeholders are replaced; other property references stay as
            // written.
            String g = tag(d, "groupId").replace("${project.groupId}", c[0]).replace("${pom.groupId}", c[0]);
            result.add(g + ":" + tag(d, "artifactId"));
        }
        return result;
    }

    static String tag(String xml, String name) {
        // Returns the first match with surrounding whitespace trimmed, or "" when the tag is
        // absent.
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    static void unzip(Path aar, Path dir) throws IOException {
        try (var zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries and names containing .. are skipped.
                if (e.isDirectory() || n.contains("..")) continue;
                if (!(n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                        || n.startsWith("res/") || n.startsWith("libs/"))) continue;
                Path p = dir.resolve(n);
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes from the stream.
                Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Covers an AAR that holds none of the kept entries.
        Files.createDirectories(dir);
        if (!Files.exists(dir.resolve("classes.jar"))) { // an AAR may hold no code: give the class path an empty jar
            try (var empty = new ZipOutputStream(Files.newOutputStream(dir.resolve("classes.jar")))) {
                empty.putNextEntry(new ZipEntry("META-INF/"));
            }
        }
        Files.writeString(dir.resolve(".unpacked"), "");
    }

    /** attr/lStar and color/system_* at their SDK 35 ids, in a resource package named "android". */
    static void androidExtra(Path target, Path androidAll, Path apk) throws Exception {
        Path work = target.resolve("android-extra");
        Files.createDirectories(work.resolve("res/values"));
        StringBuilder values = new StringBuilder("<resources>\n");
        // A null parent means only the given jar and the bootstrap classes are visible, not this
        // script's class path.
        try (var loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            // The ids are the static int values of the jar's android.R fields, read reflectively.
            for (var f : loader.loadClass("android.R$attr").getFields())
                if (f.getName().equals("lStar"))
                    values.append("    <attr name=\"lStar\" format=\"float\"/>\n    <public type=\"attr\" name=\"lStar\" id=\"0x")
                          .append(Integer.toHexString(f.getInt(null))).append("\"/>\n");
            // Every selected color gets the same placeholder value; the public entry pins its id.
            for (var f : loader.loadClass("android.R$color").getFields())
                if (f.getName().startsWith("system_") && !f.getName().startsWith("system_notification"))
                    values.append("    <color name=\"").append(f.getName()).append("\">#ff808080</color>\n    <public type=\"color\" name=\"")
                          .append(f.getName()).append("\" id=\"0x").append(Integer.toHexString(f.getInt(null))).append("\"/>\n");
        }
        values.append("</resources>\n");
        Files.writeString(work.resolve("res/values/values.xml"), values);
        Files.writeString(work.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        run(List.of("aapt2", "compile", "--dir", work.resolve("res").toString(), "-o", work.resolve("res.zip").toString()));
        // -x links the package under the framework's package id, so that the app link can use it
        // with -I.
        run(List.of("aapt2", "link", "-x", "-o", apk.toString(), "--manifest", work.resolve("AndroidManifest.xml").toString(),
                work.resolve("res.zip").toString()));
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", command));
    }
}
