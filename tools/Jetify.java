import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Rewrites the support-library AARs of the build (names given after the folder) to androidx with
 * Google's jetifier, and points the AAR list at the rewritten copies.
 * Usage: java -cp JETIFIER Jetify.java AAR_LIST OUT_DIR NAME...
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Path list = Path.of(args[0]);
        File out = new File(args[1]);
        out.mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        List<String> aars = new ArrayList<>();
        // The list is one line of paths joined by the path separator. An empty file gives one
        // empty entry, which matches no name and is written back empty.
        for (String aar : Files.readString(list).trim().split(File.pathSeparator)) {
            for (int i = 2; i < args.length; i++) {
                // The dash keeps a name such as core from also matching coreutils-1.0.aar.
                if (new File(aar).getName().startsWith(args[i] + "-")) {
                    File to = new File(out, new File(aar).getName());
                    processor.transform2(Set.of(new FileMapping(new File(aar), to)), true, false);
                    aar = to.getPath();
                }
            }
            aars.add(aar);
        }
        // The list is overwritten in its order. Only the matched entries now point into OUT_DIR.
        Files.writeString(list, String.join(File.pathSeparator, aars));
    }
}
