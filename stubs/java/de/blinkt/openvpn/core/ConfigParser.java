// Stand-in for the OpenVPN for Android library (de.blinkt.openvpn, not served by the registry); the tunnel itself is a device and is not rebuilt.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {
    private final Map<String, List<String[]>> options = new HashMap<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1), end = "</" + tag + ">";
                StringBuilder body = new StringBuilder();
                while ((line = br.readLine()) != null && !line.trim().equals(end)) body.append(line).append('\n');
                if (line == null) throw new ConfigParseError("No closing " + end);
                add(tag, new String[]{body.toString()});
            } else {
                String[] words = line.split("\\s+");
                String[] args = new String[words.length - 1];
                System.arraycopy(words, 1, args, 0, args.length);
                add(words[0], args);
            }
        }
    }

    private void add(String name, String[] args) {
        List<String[]> list = options.get(name);
        if (list == null) options.put(name, list = new ArrayList<>());
        list.add(args);
    }

    public VpnProfile convertProfile() throws IOException, ConfigParseError {
        List<String[]> remotes = options.get("remote");
        if (remotes == null || remotes.get(0).length == 0) throw new ConfigParseError("No remote in the configuration");
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remotes.get(0)[0];
        return profile;
    }
}
