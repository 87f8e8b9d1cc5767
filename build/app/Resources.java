import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;

/**
 * Build step of build/app: java Resources.java REPO LIBS_TARGET APP_TARGET
 *
 * Compiles src/main/res with aapt2, links it over the libraries' resources (build/libs; the app's win, then each
 * library over the libraries it depends on) against Debian's framework-res.apk and build/libs' android-extra.apk, and
 * writes into APP_TARGET:
 *   generated-sources/r/   kz.calsavo.app.R, and an R for each library package with the merged ids (from its R.txt)
 *   res/resources.ap_      the resource package; res/AndroidManifest.xml, res/R.txt
 *   test-config/com/android/tools/test_config.properties   what Robolectric loads
 *   test-config/hosts-N    the bank stand-in's host names on 127.0.2.N, for test fork N
 * Numeric ids that src/main/res/values/public.xml pins keep their values.
 */
public class Resources {
    static final String PACKAGE = "kz.calsavo.app";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int FORKS = 8;

    public static void main(String[] args) throws Exception {
        Path repo = Path.of(args[0]).toAbsolutePath().normalize();
        Path libs = Path.of(args[1]).toAbsolutePath().normalize();
        Path target = Path.of(args[2]).toAbsolutePath().normalize();
        Path work = target.resolve("res");
        Files.createDirectories(work);

        Path manifest = repo.resolve("src/main/AndroidManifest.xml");
        if (!Files.exists(manifest)) { // until the app has its manifest
            manifest = work.resolve("placeholder-AndroidManifest.xml");
            Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                    + PACKAGE + "\">\n    <application/>\n</manifest>\n");
        }

        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", work.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "-I", libs.resolve("android-extra.apk").toString(),
                "--manifest", manifest.toString(), "--warn-manifest-validation", "--auto-add-overlay", "--min-sdk-version", "21", "--target-sdk-version", "34",
                "--custom-package", PACKAGE, "--java", work.resolve("java").toString(),
                "--output-text-symbols", work.resolve("R.txt").toString()));
        Map<String, Set<String>> libraryNames = new TreeMap<>(); // package -> "type name" of its R.txt
        for (String line : Files.readAllLines(libs.resolve("libraries.txt"))) {
            String[] f = line.split("\t");
            Path dir = libs.resolve("aars").resolve(f[0]);
            if (Files.exists(dir.resolve("res.zip"))) link.addAll(List.of("-R", dir.resolve("res.zip").toString()));
            Path rtxt = dir.resolve("R.txt");
            if (f.length > 1 && !f[1].equals(PACKAGE) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Set<String> names = libraryNames.computeIfAbsent(f[1], k -> new TreeSet<>());
                for (String s : Files.readAllLines(rtxt)) {
                    String[] w = s.split(" ");
                    if (w.length >= 3) names.add(w[1] + " " + w[2]);
                }
            }
        }

        Path res = repo.resolve("src/main/res");
        if (Files.isDirectory(res)) {
            Path zip = work.resolve("app.zip"), stamp = work.resolve("app.stamp");
            String digest = digest(res);
            if (!Files.exists(zip) || !Files.exists(stamp) || !Files.readString(stamp).equals(digest)) {
                Files.deleteIfExists(zip);
                run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString()));
                Files.writeString(stamp, digest);
            }
            link.addAll(List.of("-R", zip.toString()));
        }
        deleteTree(work.resolve("java"));
        run(link);

        // the R classes: the app's from aapt2, each library's from its R.txt with the merged ids
        Path gen = target.resolve("generated-sources/r");
        Set<Path> written = new HashSet<>();
        Path appR = work.resolve("java").resolve(PACKAGE.replace('.', '/')).resolve("R.java");
        written.add(writeIfChanged(gen.resolve(PACKAGE.replace('.', '/')).resolve("R.java"), Files.readString(appR)));
        Map<String, String> merged = new HashMap<>(); // "type name" -> value
        for (String s : Files.readAllLines(work.resolve("R.txt"))) {
            String[] w = s.split(" ", 4);
            if (w.length == 4) merged.put(w[1] + " " + w[2], w[0] + "\t" + w[3]);
        }
        for (var e : libraryNames.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : e.getValue()) {
                String v = merged.get(key);
                if (v == null) continue;
                String[] tv = v.split("\t", 2), tn = key.split(" ");
                classes.computeIfAbsent(tn[0], k -> new StringBuilder()).append("        public static final ")
                        .append(tv[0]).append(' ').append(tn[1]).append(" = ").append(tv[1]).append(";\n");
            }
            StringBuilder java = new StringBuilder("/* Generated by build/app/Resources.java from the library's R.txt and the merged resource ids. */\n")
                    .append("package ").append(e.getKey()).append(";\n\npublic final class R {\n");
            classes.forEach((type, body) -> java.append("    public static final class ").append(type).append(" {\n")
                    .append(body).append("    }\n"));
            java.append("}\n");
            written.add(writeIfChanged(gen.resolve(e.getKey().replace('.', '/')).resolve("R.java"), java.toString()));
        }
        try (var files = Files.walk(gen)) { // drop the R of a library that is gone
            for (Path p : files.filter(Files::isRegularFile).toList()) if (!written.contains(p)) Files.delete(p);
        }

        writeIfChanged(work.resolve("AndroidManifest.xml"), Files.readString(manifest));
        writeIfChanged(target.resolve("test-config/com/android/tools/test_config.properties"),
                "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                        + "android_merged_manifest=" + work.resolve("AndroidManifest.xml") + "\n"
                        + "android_custom_package=" + PACKAGE + "\n");
        // The bank stand-in's hosts file for each test fork: fork N reaches its own server on 127.0.2.N
        Path hosts = repo.resolve("stubs/bank/hosts");
        if (Files.exists(hosts)) for (int n = 1; n <= FORKS; n++)
            writeIfChanged(target.resolve("test-config/hosts-" + n), Files.readString(hosts).replaceAll("(?m)^127\\.0\\.0\\.1(?=\\s)", "127.0.2." + n));
    }

    static Path writeIfChanged(Path file, String text) throws IOException {
        if (!Files.exists(file) || !Files.readString(file).equals(text)) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, text);
        }
        return file;
    }

    /** Names, sizes and times of every file under dir. */
    static String digest(Path dir) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        try (var files = Files.walk(dir)) {
            for (Path p : files.filter(Files::isRegularFile).sorted().toList())
                md.update((p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes());
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var files = Files.walk(dir)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", command));
    }
}
