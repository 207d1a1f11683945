/*
 * Works in two passes over the XML under each res folder given. The first pass drops version
 * folders above 29, reads every remaining .xml into memory and rewrites each file by itself,
 * collecting macro definitions from every values folder into one shared map. The second pass
 * expands macro references in all files. Macros can be defined in one file and used in another, so
 * expansion waits until every file has been read. Only files whose text changed are written back,
 * and the per-rule counts in stats are printed at the end.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites resource syntax that only aapt2 understands, in unpacked AAR res/ folders (in place),
 * so that Debian's aapt (v1, Android 10, linked against the API 29 framework-res.apk) can link them.
 * Run: java tools/FixAarRes.java target/aar/X/res target/aar/Y/res ...
 *
 *  1. res/*-v30 ... -v99 folders: dropped (they may use API 30+ framework attributes/colors).
 *  2. <id name="x"/>                      -> <item type="id" name="x"/>
 *  3. <macro name="m">V</macro>           -> removed, every @macro/m replaced by V (recursively)
 *  4. duplicate <attr> in a declare-styleable -> dropped
 *  5. <attr name="android:X" format=".."/> -> <attr name="android:X"/> (aapt1: "already defined")
 *  6. <attr name="android:lStar"/> (API 31 attr) -> <attr name="android_lStar" format="float"/>,
 *     so that R.styleable.ColorStateListItem_android_lStar still exists for androidx.core code
 *  7. <dimen name="d">30%</dimen>         -> <item name="d" type="dimen" format="fraction">30%</item>
 *  8. layouts/xml: ="@id/x"                -> ="@+id/x" (aapt1 wants ids declared before use)
 */
public class FixAarRes {
    /**
     * Counts per rule. Most rules count once per match, but at-id, new-fw-attr and macro-ref-file
     * count once per file; the TreeMap prints the keys sorted.
     */
    static final Map<String, Integer> stats = new TreeMap<>();
    static void bump(String k) { stats.merge(k, 1, Integer::sum); }

    /**
     * Matches only a trailing version qualifier: "values-night-v31" gives 31 and is dropped, while
     * "drawable-v21" and "values-v29" stay.
     */
    static final Pattern VQ = Pattern.compile("-v(\\d+)$");
    /**
     * Matches both the self-closing form and an element whose body is only whitespace; an <id>
     * with any other body is left as it is.
     */
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STY = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * Covers only self-closing attrs with exactly these two attribute orders and no other
     * attributes.
     */
    static final Pattern FWFMT = Pattern.compile(
        "<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>|<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>");
    static final Pattern FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*([0-9.]+%)\\s*</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /** framework attributes newer than API 29 that AARs reference in declare-styleable */
    static final List<String> NEW_FW_ATTRS = List.of("lStar");

    public static void main(String[] args) throws IOException {
        Map<Path, String> texts = new LinkedHashMap<>();
        for (String a : args) {
            Path res = Paths.get(a);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> subs = Files.list(res)) {
                for (Path sub : subs.sorted().collect(Collectors.toList())) {
                    Matcher m = VQ.matcher(sub.getFileName().toString());
                    if (m.find() && Integer.parseInt(m.group(1)) > 29) { deleteTree(sub); bump("dropped-dir-v30+"); }
                }
            }
            try (Stream<Path> w = Files.walk(res)) {
                // Runs after the deletions, so files in dropped folders are never read.
                for (Path f : w.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()))
                    texts.put(f, Files.readString(f, StandardCharsets.UTF_8));
            }
        }
        Map<String, String> macros = new HashMap<>();
        // The texts map keeps the original text so it can be compared before writing; edits go
        // only into this copy.
        Map<Path, String> out = new LinkedHashMap<>(texts);
        for (Map.Entry<Path, String> e : out.entrySet()) {
            // A file counts as a values file when its own parent folder name starts with "values",
            // for example values-en or values-v21.
            boolean values = e.getKey().getParent().getFileName().toString().startsWith("values");
            String t = e.getValue();
            if (values) {
                t = replace(ID, t, m -> { bump("id"); return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
                // The definition is removed from its file, and its trimmed value is stored for the
                // second pass; a later definition of the same name overwrites an earlier one.
                t = replace(MACRO, t, m -> { macros.put(m.group(1), m.group(2).trim()); bump("macro"); return ""; });
                t = replace(STY, t, m -> {
                    // The seen set is new for each declare-styleable, so an attr repeated across
                    // two styleables is kept in both, and only later repeats inside one styleable
                    // are removed.
                    Set<String> seen = new HashSet<>();
                    String body = replace(ATTR, m.group(2), a -> {
                        if (!seen.add(a.group(1))) { bump("dup-attr"); return ""; }
                        return a.group(0);
                    });
                    return m.group(1) + body + m.group(3);
                });
                for (String na : NEW_FW_ATTRS) {
                    // Only this exact text matches, so a variant with extra spaces or attributes
                    // is not renamed.
                    String from = "<attr name=\"android:" + na + "\"/>";
                    if (t.contains(from)) { t = t.replace(from, "<attr name=\"android_" + na + "\" format=\"float\"/>"); bump("new-fw-attr"); }
                }
                t = replace(FRACTION, t, m -> { bump("dimen-fraction");
                    return "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"; });
                t = replace(FWFMT, t, m -> { bump("fw-attr-format");
                    return "<attr name=\"" + (m.group(1) != null ? m.group(1) : m.group(2)) + "\"/>"; });
            } else if (t.contains("=\"@id/")) {
                // Every "=\"@id/" in the file is rewritten at once, not just the first.
                t = t.replace("=\"@id/", "=\"@+id/"); bump("at-id");
            }
            e.setValue(t);
        }
        if (!macros.isEmpty()) {
            for (Map.Entry<Path, String> e : out.entrySet())
                if (e.getValue().contains("@macro/")) { e.setValue(expand(e.getValue(), macros, 0)); bump("macro-ref-file"); }
        }
        for (Map.Entry<Path, String> e : out.entrySet())
            if (!e.getValue().equals(texts.get(e.getKey()))) Files.writeString(e.getKey(), e.getValue(), StandardCharsets.UTF_8);
        System.out.println("FixAarRes: " + stats);
    }

    static String expand(String v, Map<String, String> macros, int depth) {
        return replace(MACRO_REF, v, m -> macros.containsKey(m.group(1)) && depth < 10
            ? expand(macros.get(m.group(1)), macros, depth + 1) : m.group(0));
    }

    interface Fn { String apply(Matcher m); }
    static String replace(Pattern p, String s, Fn f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        try (Stream<Path> w = Files.walk(p)) {
            // Reverse order puts each path after its children, so files and subfolders are deleted
            // before the folder that holds them.
            for (Path x : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
