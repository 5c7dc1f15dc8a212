// Small stand-in for the support library's DefaultItemAnimator (recyclerview-v7): the
// RecyclerView stand-in does not animate items, so this only has to exist.
package android.support.v7.widget;

/**
 * Animates nothing, unlike the library's.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
