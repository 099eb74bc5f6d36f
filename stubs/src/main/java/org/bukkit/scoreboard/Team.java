// Stand-in for the Minecraft server's API.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Team {
    private final Set<String> entries = new HashSet<>();
    private final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);

    public OptionStatus getOption(Option option) {
        return options.getOrDefault(option, OptionStatus.ALWAYS);
    }

    public void setOption(Option option, OptionStatus status) {
        options.put(option, status);
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    /**
     * Accepts null and never checks that the team is still registered, unlike Bukkit, which throws
     * for both.
     */
    public void addEntry(String entry) {
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    /**
     * A copy, so entries may be removed while it is walked.
     */
    public Set<String> getEntries() {
        return new HashSet<>(entries);
    }

    public enum Option {
        NAME_TAG_VISIBILITY
    }

    public enum OptionStatus {
        ALWAYS, NEVER
    }
}
