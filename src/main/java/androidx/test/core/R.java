package androidx.test.core;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    /** Refers to the existing view_tree_lifecycle_owner id. */
    public static final int view_tree_lifecycle_owner =
        2131362787;
  }
}
