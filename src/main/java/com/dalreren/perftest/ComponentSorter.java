/*
 * Checks that the required dependencies among a list of components form no cycle, using Kahn's
 * algorithm over a graph built from them. buildComponentGraph first groups nodes by a key of
 * provided type plus set flag, failing when a second provider arrives under a key that allows only
 * one, and then links each node to the providers of its required dependencies. validateGraph
 * repeatedly takes out nodes whose dependencies set is empty, counting them, and releases linked
 * nodes as their last link goes. If the count falls short of the number of components given, it
 * throws DependencyCycleException listing the nodes still linked both ways.
 */
package com.dalreren.perftest;

import com.google.firebase.components.DependencyCycleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ComponentSorter {

    /**
     * Returns normally only when the removal count equals components.size(); otherwise it throws.
     * Example: A requires B and B requires nothing, so A's dependents hold B and B's dependencies
     * hold A. A starts alone, removing A empties B's dependencies, B follows, and the count 2
     * matches the size 2.
     */
    static void validateGraph(List<Component<?>> components) {
        Set<ComponentNode> nodes = buildComponentGraph(components);
        Set<ComponentNode> nodesWithNoDependencies = findInitialNodes(nodes);
        // Counts nodes taken out of the work set; it is compared against components.size() below.
        int validatedNodes = 0;

        while (!nodesWithNoDependencies.isEmpty()) {
            // Takes any element of the HashSet; the order varies between runs but the final count
            // does not.
            ComponentNode node = nodesWithNoDependencies.iterator().next();
            nodesWithNoDependencies.remove(node);
            validatedNodes++;

            // A linked node joins the work set as soon as removing this node empties its
            // dependencies set.
            for (ComponentNode dependent : node.getDependents()) {
                dependent.removeDependency(node);
                if (dependent.hasNoDependencies()) {
                    nodesWithNoDependencies.add(dependent);
                }
            }
        }

        // A shortfall means some nodes never reached an empty dependencies set. Example: A
        // requires B and B requires A, so neither starts empty, the count stays 0 and both are
        // reported.
        if (validatedNodes != components.size()) {
            List<Component<?>> componentsWithCycle = new ArrayList<>();
            for (ComponentNode node : nodes) {
                // Keeps only nodes with links in both directions; a leftover node with an empty
                // dependents set is not reported.
                if (!node.hasNoDependencies() && !node.hasNoDependents()) {
                    componentsWithCycle.add(node.getComponent());
                }
            }
            throw new DependencyCycleException(componentsWithCycle);
        }
    }

    /**
     * Given how links are added, a node with an empty dependencies set is one that no other
     * component requires.
     */
    private static Set<ComponentNode> findInitialNodes(Set<ComponentNode> nodes) {
        Set<ComponentNode> initialNodes = new HashSet<>();
        for (ComponentNode node : nodes) {
            if (node.hasNoDependencies()) {
                initialNodes.add(node);
            }
        }

        return initialNodes;
    }

    /**
     * Builds the component graph. In that graph nodes are {@link ComponentNode} nodes, and
     * {@link ComponentNode#dependents} and {@link ComponentNode#dependencies} are two kinds of
     * directed edges.
     *
     * @param components components that build graph
     * @return build graph
     */
    private static Set<ComponentNode> buildComponentGraph(List<Component<?>> components) {
        // The component count is only a starting capacity; a component providing several types
        // adds several keys.
        Map<ComponentKey, Set<ComponentNode>> mapping = new HashMap<>(components.size());

        for (Component<?> component : components) {
            ComponentNode node = new ComponentNode(component);

            for (ProvidedType providedClass : component.getProvidedTypes()) {
                // The flag is isSet(), so only providers with isSet() false get a
                // key that rejects a second provider of the same type.
                ComponentKey key = new ComponentKey(providedClass, component.isSet());
                // The first provider under a key creates its set, so the check below finds it
                // empty and lets the node in.
                if (!mapping.containsKey(key)) {
                    mapping.put(key, new HashSet<>());
                }
                Set<ComponentNode> nodes = mapping.get(key);
                // Example: two components providing the same type with isSet() false fail with
                // "Multiple components provide ..."; with isSet() true both join one set.
                if (!nodes.isEmpty() && !key.allowsMultiple) {
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", providedClass));
                }

                nodes.add(node);
            }
        }

        // Runs only after every provider is registered, so a lookup also finds providers listed
        // later in the input.
        for (Set<ComponentNode> componentNodes : mapping.values()) {
            for (ComponentNode node : componentNodes) {
                for (ComponentDependency dependency : node.getComponent().getDependencies()) {
                    // Optional dependencies add no link, so a cycle through them is never
                    // reported.
                    if (!dependency.isRequired()) {
                        continue;
                    }
                    // The lookup key uses dependency.isSet() directly. It matches a provider only
                    // when that value equals the provider's isSet().
                    Set<ComponentNode> dependencyNodes =
                            mapping.get(
                                    new ComponentKey(dependency.getInterface(), dependency.isSet()));
                    // A required dependency with no registered provider is skipped here rather
                    // than reported.
                    if (dependencyNodes == null) {
                        continue;
                    }
                    // Links both ways: the requiring node records each provider in its dependents
                    // set, and each provider records the requiring node in its dependencies set.
                    // validateGraph relies on the two sets mirroring each other.
                    for (ComponentNode dependencyNode : dependencyNodes) {
                        node.addDependent(dependencyNode);
                        dependencyNode.addDependency(node);
                    }
                }
            }
        }

        // A node listed under several keys is the same object, and ComponentNode keeps Object
        // identity equality, so it appears once.
        Set<ComponentNode> components1 = new HashSet<>();
        for (Set<ComponentNode> componentNodes : mapping.values()) {
            components1.addAll(componentNodes);
        }

        return components1;
    }

    /**
     * Graph vertex for one component; validateGraph shrinks its dependencies set while its
     * dependents set is never trimmed.
     */
    private static class ComponentNode {
        private final Set<ComponentNode> dependents = new HashSet<>();
        private final Set<ComponentNode> dependencies = new HashSet<>();
        private final Component<?> component;

        ComponentNode(Component<?> component) {
            this.component = component;
        }

        void addDependent(ComponentNode dependent) {
            dependents.add(dependent);
        }

        void addDependency(ComponentNode dependency) {
            dependencies.add(dependency);
        }

        Component<?> getComponent() {
            return component;
        }

        Set<ComponentNode> getDependents() {
            return dependents;
        }

        boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        void removeDependency(ComponentNode toRemove) {
            dependencies.remove(toRemove);
        }
    }

    /**
     * Two keys match only when both type and flag are equal, so a set request and a single request
     * for the same type never find each other's providers.
     */
    private static class ComponentKey {

        private final ProvidedType<?> dependencyType;
        private final boolean allowsMultiple;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ComponentKey)) {
                return false;
            }
            ComponentKey other = (ComponentKey) o;
            // A null dependencyType makes equals and hashCode throw NullPointerException.
            return other.dependencyType.equals(dependencyType) &&
                    other.allowsMultiple == allowsMultiple;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, using the multiplier 1000003, so
            // equal keys hash alike.
            int result = (1000003 ^ dependencyType.hashCode()) * 1000003;
            return result ^ Boolean.valueOf(allowsMultiple).hashCode();
        }

        /**
         * Creates an instance given the {@link ProvidedType}.
         */
        private ComponentKey(ProvidedType<?> dependencyType, boolean allowsMultiple) {
            this.dependencyType = dependencyType;
            this.allowsMultiple = allowsMultiple;
        }
    }
}
