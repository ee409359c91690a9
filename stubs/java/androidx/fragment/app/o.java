// Stands in for androidx.fragment.app.FragmentStatePagerAdapter under its scrambled name: the real
// adapter, whose getItem hands on to a(int), the name several of the app's adapters override.
package androidx.fragment.app;

public abstract class o extends FragmentStatePagerAdapter {

    public o(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    // getItem under its scrambled name; an adapter overrides either this or getItem
    public Fragment a(int position) {
        throw new UnsupportedOperationException("getItem");
    }
}
