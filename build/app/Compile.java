/*
 * Compiles one source set of the app and skips the work when nothing changed. main gathers the
 * sorted source list and hashes it with the class path into a SHA-256 stamp. It returns early when
 * that stamp equals the one saved by the last successful run. Otherwise it empties the output
 * directory, runs kotlinc in a child JVM and then javac, each through an argument file. The stamp
 * is saved only after both succeed. The test stamp folds in the text of the main stamp, so every
 * main rebuild also invalidates the test output.
 */
import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;

/**
 * Build step of build/app: java Compile.java main|test REPO TARGET KOTLINC_DIR KOTLIN_HEAP CLASSPATH
 *
 * main: Kotlin and Java of src/main/java, less the files that build/excluded-sources.txt lists, plus stubs/android
 *       and the generated R classes, into TARGET/classes.
 * test: Kotlin and Java of src/test/java into TARGET/test-classes.
 * Kotlin 1.9 (with the parcelize plugin) compiles first and sees the Java sources; javac then compiles the Java with
 * the Kotlin classes on its class path. Nothing is done when no input changed since the last run.
 */
public class Compile {
    public static void main(String[] args) throws Exception {
        // Only "main" is checked; any other mode value builds the test set.
        String mode = args[0];
        Path repo = Path.of(args[1]).toAbsolutePath().normalize();
        Path target = Path.of(args[2]).toAbsolutePath().normalize();
        Path kotlinc = Path.of(args[3]);
        String heap = args[4];
        // The class path may be omitted; an empty string still splits into one empty entry when
        // stamped.
        String classpath = args.length > 5 ? args[5] : "";
        boolean main = mode.equals("main");
        Path out = target.resolve(main ? "classes" : "test-classes");
        Files.createDirectories(out);
        // This is written on every run, before the up-to-date check.
        Files.writeString(target.resolve("classpath-" + mode + ".txt"), classpath);

        List<Path> sources = new ArrayList<>();
        if (main) {
            Set<Path> excluded = new HashSet<>();
            Path list = repo.resolve("build/excluded-sources.txt");
            if (Files.exists(list))
                for (String line : Files.readAllLines(list))
                    if (!line.isBlank() && !line.startsWith("#")) excluded.add(repo.resolve(line.trim()).normalize());
            for (Path p : sourceFiles(repo.resolve("src/main/java"))) if (!excluded.contains(p)) sources.add(p);
            sources.addAll(sourceFiles(repo.resolve("stubs/android")));
            // The generated R sources sit under TARGET and are picked up only if that directory
            // already exists.
            sources.addAll(sourceFiles(target.resolve("generated-sources/r")));
        } else {
            sources.addAll(sourceFiles(repo.resolve("src/test/java")));
        }

        Path stampFile = target.resolve("compile-" + mode + ".stamp");
        String stamp = stamp(sources, classpath, main ? "" : readOrEmpty(target.resolve("compile-main.stamp")));
        if (stamp.equals(readOrEmpty(stampFile))) {
            System.out.println("[compile " + mode + "] up to date");
            return;
        }
        // Dropping the old stamp before clearing the output means a failed or interrupted compile
        // leaves no stamp, so the next run rebuilds instead of trusting partial classes.
        Files.deleteIfExists(stampFile);
        // Emptying the output keeps classes of deleted sources from lingering.
        deleteContents(out);

        List<Path> kotlin = sources.stream().filter(p -> p.toString().endsWith(".kt")).toList();
        List<Path> java = sources.stream().filter(p -> p.toString().endsWith(".java")).toList();
        System.out.println("[compile " + mode + "] " + kotlin.size() + " Kotlin and " + java.size() + " Java files");
        if (!kotlin.isEmpty()) {
            // With -no-stdlib and -no-reflect, the Kotlin runtime is not added implicitly and has
            // to come from CLASSPATH.
            List<String> a = new ArrayList<>(List.of("-no-stdlib", "-no-reflect", "-jvm-target", "17",
                    "-Xplugin=" + kotlinc.resolve("parcelize-plugin.jar"),
                    "-Xnullability-annotations=@android.annotation:warn", "-nowarn",
                    // the code was written for Kotlin < 1.7, where a non-exhaustive `when` statement over a sealed type was a warning
                    "-XXLanguage:-ProhibitNonExhaustiveWhenOnAlgebraicTypes",
                    "-module-name", main ? "app" : "app-test", "-d", out.toString(), "-cp", classpath));
            // Test Kotlin sees internal declarations of the main module's classes.
            if (!main) a.add("-Xfriend-paths=" + target.resolve("classes"));
            for (Path p : kotlin) a.add(p.toString());
            // kotlinc only reads the Java files to resolve references; javac compiles them below.
            for (Path p : java) a.add(p.toString()); // seen for resolution only
            Path argfile = target.resolve("kotlinc-" + mode + ".args");
            writeArgs(argfile, a);
            StringBuilder compilerCp = new StringBuilder();
            try (var jars = Files.list(kotlinc)) {
                // Every jar of KOTLINC_DIR, in sorted order, forms the compiler's class path,
                // except the parcelize plugin, which is loaded through -Xplugin instead.
                for (Path j : jars.sorted().toList())
                    if (!j.getFileName().toString().equals("parcelize-plugin.jar")) compilerCp.append(j).append(File.pathSeparator);
            }
            run(List.of(javaTool("java"), "-Xmx" + heap, "-Xss8m", "-cp", compilerCp.toString(),
                    "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile));
        }
        if (!java.isEmpty()) {
            // The output directory comes first on javac's class path, so Java code sees the Kotlin
            // classes just written there.
            List<String> a = new ArrayList<>(List.of("-d", out.toString(), "-cp", out + File.pathSeparator + classpath,
                    "-encoding", "UTF-8", "-proc:none", "-nowarn", "-Xmaxerrs", "100000", "-source", "17", "-target", "17"));
            for (Path p : java) a.add(p.toString());
            Path argfile = target.resolve("javac-" + mode + ".args");
            writeArgs(argfile, a);
            run(List.of(javaTool("javac"), "-J-Xmx3g", "@" + argfile));
        }
        // Reached only when every tool exited with 0.
        Files.writeString(stampFile, stamp);
    }

    static List<Path> sourceFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var files = Files.walk(dir)) {
            // Sorting absolute, normalized paths keeps the hash order stable between runs.
            return files.filter(p -> Files.isRegularFile(p) && (p.toString().endsWith(".kt") || p.toString().endsWith(".java")))
                    .map(p -> p.toAbsolutePath().normalize()).sorted().toList();
        }
    }

    static String stamp(List<Path> sources, String classpath, String extra) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Each source adds a line of path, size and modification time, e.g. "/r/A.kt 120 5000".
        // Touching a file therefore forces a rebuild.
        for (Path p : sources) md.update((p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes());
        for (String e : classpath.split(File.pathSeparator)) {
            Path p = Path.of(e);
            // Only regular files add a modification time; directories and missing entries are
            // hashed with 0.
            md.update((e + " " + (Files.isRegularFile(p) ? Files.getLastModifiedTime(p).toMillis() : 0) + "\n").getBytes());
        }
        md.update(extra.getBytes());
        // Lowercase hex, 64 characters, so it never equals the empty string that readOrEmpty
        // returns for a missing stamp.
        return HexFormat.of().formatHex(md.digest());
    }

    static String readOrEmpty(Path p) throws IOException {
        return Files.exists(p) ? Files.readString(p) : "";
    }

    /** One quoted argument a line, the form both kotlinc and javac read. */
    static void writeArgs(Path file, List<String> args) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Backslashes are escaped before quotes. For a"b this gives "a\"b"; reversing the order
        // would turn the new \" into \\".
        for (String s : args) sb.append('"').append(s.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"\n");
        Files.writeString(file, sb);
    }

    static void deleteContents(Path dir) throws IOException {
        try (var files = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when
            // deleted. dir itself is kept.
            for (Path p : files.sorted(Comparator.reverseOrder()).toList()) if (!p.equals(dir)) Files.delete(p);
        }
    }

    static String javaTool(String name) {
        // Uses the tools of the JDK that runs this script.
        return Path.of(System.getProperty("java.home"), "bin", name).toString();
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        // A nonzero exit aborts main before the stamp is written.
        if (p.waitFor() != 0) throw new IOException(command.get(0) + " failed (" + p.exitValue() + ")");
    }
}
