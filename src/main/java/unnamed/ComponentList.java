/*
 * Holds a private copy of a component list and answers lookups on it by class. containsComponentOf
 * and findComponents also match subclasses, through isAssignableFrom. findComponent requires the
 * exact runtime class and returns the first match or null. componentNames joins the simple class
 * names with " | ".
 */
package unnamed;

import java.util.ArrayList;

public final class ComponentList {
    public final ArrayList components;

    public ComponentList(ArrayList list) {
        // Copies the list, so later changes to the caller's list do not show here.
        components = new ArrayList<>(list);
    }

    public static String componentNames(ComponentList componentList) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Component> components = componentList.components;
        int componentCount = components.size();
        for (int i = 0; i < componentCount; i++) {
            Component component = components.get(i);
            names.add(component.getClass().getSimpleName());
        }
        // An empty component list gives an empty string.
        return String.join(" | ", names);
    }

    public final boolean containsComponentOf(Class cls) {
        ArrayList<Component> components = this.components;
        int componentCount = components.size();
        for (int i = 0; i < componentCount; i++) {
            Component component = components.get(i);
            if (cls.isAssignableFrom(component.getClass())) {
                return true;
            }
        }
        return false;
    }

    public final Component findComponent(Class cls) {
        ArrayList<Component> arrayList = components;
        int componentCount = arrayList.size();
        for (int i = 0; i < componentCount; i++) {
            Component component = arrayList.get(i);
            // Exact class equality, so an instance of a subclass does not match here, unlike in
            // the other two lookups.
            if (component.getClass() == cls) {
                return component;
            }
        }
        return null;
    }

    public final ArrayList findComponents(Class cls) {
        // A new list in the original order, empty when nothing matches.
        ArrayList<Component> arrayList = new ArrayList<>();
        ArrayList<Component> arrayList2 = components;
        int componentCount = arrayList2.size();
        for (int i = 0; i < componentCount; i++) {
            Component entry = arrayList2.get(i);
            if (cls.isAssignableFrom(entry.getClass())) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }
}
