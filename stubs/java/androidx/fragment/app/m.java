// Stands in for androidx.fragment.app.FragmentPagerAdapter under its scrambled name.
package androidx.fragment.app;

public abstract class m extends FragmentPagerAdapter {

    public m(FragmentManager fm) {
        super(fm);
    }
}
