#!/usr/bin/env python3
"""Lists layouts whose views can't all be seen (run from the project's root; not a test):
a LinearLayout of two or more views with no orientation (they lie side by side, off the screen),
a match_parent view ahead of others along its LinearLayout (they get 0 px), and three or more views
with no place of their own in a FrameLayout, RelativeLayout or ConstraintLayout (they lie on top of
each other). -v prints each fault, else one line per layout."""
import glob, sys, xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
LINEAR = ('LinearLayout', 'RadioGroup', 'TableRow', 'TableLayout')
STACKS = ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout', 'CardView',
          'MaterialCardView')
RELATIVE = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf',
            'layout_toStartOf', 'layout_alignParentTop', 'layout_alignParentBottom',
            'layout_alignParentLeft', 'layout_alignParentRight', 'layout_alignParentStart',
            'layout_alignParentEnd', 'layout_centerInParent', 'layout_centerVertical',
            'layout_centerHorizontal', 'layout_alignTop', 'layout_alignBottom', 'layout_alignBaseline')

def kind(tag):
    return tag.split('.')[-1]

def placed(v):
    if v.get(A + 'visibility') in ('gone', 'invisible'):
        return True
    if v.get(A + 'layout_gravity') or any(v.get(A + r) for r in RELATIVE):
        return True
    return any(k.startswith(APP + 'layout_constraint') or k == APP + 'layout_anchor' for k in v.keys())

def faults(root):
    for g in root.iter():
        kids = [v for v in g if v.tag not in ('requestFocus', 'tag')]
        k = kind(g.tag)
        if k == 'LinearLayout' and len(kids) > 1 and not g.get(A + 'orientation'):
            yield '%s %s: %d views and no orientation' % (k, g.get(A + 'id', ''), len(kids))
        if k in LINEAR:
            size = 'layout_width' if g.get(A + 'orientation', 'vertical' if k in ('TableLayout', 'RadioGroup') else 'horizontal') == 'horizontal' else 'layout_height'
            for i, v in enumerate(kids[:-1]):
                if v.get(A + size) in ('match_parent', 'fill_parent') and not v.get(A + 'layout_weight') \
                        and any(w.get(A + 'visibility') != 'gone' for w in kids[i + 1:]):
                    yield '%s %s: %s has %s=match_parent ahead of %d views' % (
                        k, g.get(A + 'id', ''), v.get(A + 'id', kind(v.tag)), size, len(kids) - i - 1)
        if k in STACKS:
            loose = [v for v in kids if not placed(v)]
            if len(loose) > 2:
                yield '%s %s: %d views with no place of their own' % (k, g.get(A + 'id', ''), len(loose))

def main():
    verbose = '-v' in sys.argv
    count = 0
    for f in sorted(glob.glob('src/main/res/layout*/*.xml')):
        found = list(faults(ET.parse(f).getroot()))
        if found:
            count += 1
            print(f if verbose else '%s: %d' % (f, len(found)))
            if verbose:
                for line in found:
                    print('  ' + line)
    print('%d layouts with faults' % count)
    return 1 if count else 0

sys.exit(main())
