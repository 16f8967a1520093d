package com.dalreren.perftest;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * This class contains a list of {@link ConstraintWidget} instances
 *
 */
public class ChildContainerWidget extends ConstraintWidget {
  public ArrayList<ConstraintWidget> children = new ArrayList<>();

  public ChildContainerWidget() {}

  public ChildContainerWidget(int x, int y) {
    super(x, y);
  }

  public void clearChildren() {
    children.clear();
  }

  /**
   * Add a ConstraintWidget to the container. The widget is removed from its
   * previous container and this container becomes its new parent.
   *
   */
  public void add(ConstraintWidget widget) {
    // The widget joins this list before it leaves its old parent, so adding a widget already held
    // here leaves it listed twice.
    children.add(widget);
    if (widget.L() != null) {
      // The cast assumes every current parent is a ChildContainerWidget; any other parent type
      // throws ClassCastException here.
      ChildContainerWidget container =
          (ChildContainerWidget) widget.L();
      // removeChild also calls v0 on the widget, which resets it, so whatever it held is dropped
      // before it is re-parented.
      container.removeChild(widget);
    }
    // Set the parent last so that the removal above still sees the old parent.
    widget.h1(this);
  }

  public void removeChild(ConstraintWidget widget) {
    children.remove(widget);
    // The removed widget is reset as well, and if it is a container its own children are cleared
    // too.
    widget.v0();
  }

  @Override
  public void v0() {
    // Children are cleared before the superclass reset so a reset container never keeps stale
    // widgets.
    children.clear();
    super.v0();
  }

  public void addAll(ConstraintWidget... widgets) {
    for (ConstraintWidget widget : widgets) {
      add(widget);
    }
  }

  public ArrayList<ConstraintWidget> getChildren() {
    return children;
  }

  /**
   * Recursively walks the children tree, descending into every nested container.
   *
   */
  public void resetChildrenTree() {
    if (children != null) {
      int count = children.size();

      // The count is read once, so children added during the walk are not visited.
      for (int i = 0; i < count; i++) {
        ConstraintWidget child = children.get(i);
        if (child instanceof ChildContainerWidget) {
          ChildContainerWidget childs = (ChildContainerWidget) child;
          childs.resetChildrenTree();
        }
      }
    }
  }

  // Applies the call to this widget first, then forwards it to every child.
  @Override
  public void z0(androidx.constraintlayout.core.c system) {
    super.z0(system);

    // The size is read after this widget's own call, so the children current at that point are the
    // ones forwarded to.
    int count = children.size();
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children.get(i);
      widget.z0(system);
    }
  }
}
