/*
 * Holds five fixed groups of integer attribute ids as public arrays; final fixes only the array
 * references, so any caller could still overwrite an element.
 */
package app.purchase;

public final class AttrIdGroups {
    public static final int[] attrIdsA = {2130903136, 2130903527, 2130903793, 2130903796};
    public static final int[] attrIdsB = {2130903091, 2130903172, 2130903525, 2130903526, 2130903549, 2130903550, 2130904026};
    public static final int[] attrIdsC = {2130903846, 2130903847, 2130903886, 2130904024};
    public static final int[] attrIdsD = {2130904102};
    public static final int[] attrIdsE = {2130904051};
}
