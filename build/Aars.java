/*
 * Unpacks every .aar in a folder into a subfolder of the same name and copies the class files from
 * each aar's classes.jar and top-level libs jars into one classes folder. If an aapt command line
 * is given, each aar's res folder and manifest package are appended to it, and it is then run. The
 * aars are handled in the order listFiles returns them, so the -S flags follow that order.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: unpacks each .aar in a folder, writes the classes of its classes.jar and libs/*.jar into a
 * classes folder, and, when an aapt command follows, runs it with each aar's res and package added.
 * Usage: java Aars.java AAR_DIR CLASSES_DIR [aapt ARGS...]
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        File aarDir = new File(args[0]);
        Path classes = Path.of(args[1]);
        // Everything after the two folders is the aapt command, with the program first. It is
        // copied into an ArrayList because -S and --extra-packages are appended to it.
        List<String> aapt = new ArrayList<>(List.of(args).subList(2, args.length));
        List<String> packages = new ArrayList<>();
        File[] aars = aarDir.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) aars = new File[0];
        for (File aar : aars) {
            // The extraction folder sits beside the aar, so AAR_DIR/foo.aar goes to AAR_DIR/foo.
            Path out = aarDir.toPath().resolve(aar.getName().replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    Path target = out.resolve(e.getName()).normalize();
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Only classes.jar at the aar root and jars directly under libs/ are merged:
                    // libs/a.jar matches, libs/x/b.jar does not.
                    if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar")) {
                        unjar(target, classes);
                    }
                }
            }
            File res = out.resolve("res").toFile();
            String[] kids = res.list();
            // An aar adds to the command only when an aapt command exists and its res folder is
            // non-empty; list() is null when res is missing.
            if (!aapt.isEmpty() && kids != null && kids.length > 0) {
                aapt.add("-S");
                aapt.add(res.getPath());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(out.resolve("AndroidManifest.xml")));
                // The first package attribute in the manifest is used; without one, the res is
                // still added but no package is.
                if (m.find()) packages.add(m.group(1));
            }
        }
        if (aapt.isEmpty()) return;
        if (!packages.isEmpty()) {
            aapt.add("--extra-packages");
            aapt.add(String.join(":", packages));
        }
        // Creates the folder named after each -J before aapt writes into it. Stopping one short
        // keeps a trailing -J from reading past the end.
        for (int i = 0; i < aapt.size() - 1; i++) {
            if (aapt.get(i).equals("-J")) Files.createDirectories(Path.of(aapt.get(i + 1)));
        }
        int rc = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (rc != 0) System.exit(rc);
    }

    /**
     * Class files from later jars overwrite same-named ones already in the folder, and META-INF
     * entries are skipped.
     */
    static void unjar(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path target = classes.resolve(e.getName()).normalize();
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
