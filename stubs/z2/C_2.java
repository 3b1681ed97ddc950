// Stand-in for the Kotlin runtime's enum entries factory (obfuscated name): the entries list of an enum's constants.
package z2;

import enums.EnumEntries;
import enums.EnumEntriesList;

public final class C_2 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static EnumEntries f(Enum[] entries) {
        return new EnumEntriesList(entries);
    }
}
