#!/usr/bin/env python3
"""Sweep: does every view the code looks up have, in its layout, the type the code casts it to?

Checks, per (class, layout):
  - ButterKnife: every @BindView field and every _ViewBinding findRequiredViewAsType /
    findOptionalViewAsType / castView;
  - every findViewById whose result is cast, or assigned to a typed variable or field;
  - every data-binding class that DataBinderMapperImpl maps a layout to: its (T) bindings[n] casts,
    n found through sViewsWithIds (an id) or a "binding_n" tag.
The layout of a class: getLayoutId() (also inherited), setContentView(R.layout.x), the inflate in
onCreateView, inflate(.., this) in a view, ButterKnife.bind(obj, view) and, for holders, the view
inflated where the class is constructed. A findViewById on a variable uses the layout that variable
was inflated from. The view's type: its tag (android.widget/webkit/app/view for plain names, with the
AppCompat variant that AppCompat's inflater makes), its superclass chain read from the class files
(android-all, the unpacked AARs under target/aar) and from src/main/java and stubs/java.

Usage (after a build, so that target/aar exists):  python3 tools/layout-type-sweep.py [-v]
Prints one line per mismatch; -v also lists ids missing from the layout and look-ups it could not
place. Exit status 1 when a mismatch is found. It is not a test.
"""
import glob
import os
import re
import struct
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC_DIRS = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/java')]
RES = os.path.join(ROOT, 'src/main/res')
ANDROID = '{http://schemas.android.com/apk/res/android}'
VERBOSE = '-v' in sys.argv

APPCOMPAT = {'TextView', 'ImageView', 'Button', 'EditText', 'Spinner', 'ImageButton', 'CheckBox',
             'RadioButton', 'CheckedTextView', 'AutoCompleteTextView', 'MultiAutoCompleteTextView',
             'RatingBar', 'SeekBar', 'ToggleButton'}
KEYWORDS = {'return', 'new', 'else', 'case', 'throw', 'final', 'static', 'public', 'private',
            'protected', 'instanceof', 'import', 'package', 'class', 'extends', 'implements'}


# ---------------------------------------------------------------- class files (superclass chains)

class Jars:
    def __init__(self, paths):
        self.index = {}
        for path in paths:
            try:
                z = zipfile.ZipFile(path)
            except (OSError, zipfile.BadZipFile):
                continue
            for name in z.namelist():
                if name.endswith('.class'):
                    self.index.setdefault(name[:-6], z)
        self.cache = {}

    def has(self, binary):
        return binary in self.index

    def supers(self, binary):
        """(superclass, [interfaces]) in binary names (a/b/C$D), or None."""
        if binary in self.cache:
            return self.cache[binary]
        z = self.index.get(binary)
        result = None
        if z is not None:
            result = parse_class(z.read(binary + '.class'))
        self.cache[binary] = result
        return result


def parse_class(data):
    count = struct.unpack('>H', data[8:10])[0]
    pos, i, utf8, classes = 10, 1, {}, {}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            utf8[i] = data[pos + 3:pos + 3 + n].decode('utf-8', 'replace')
            pos += 3 + n
        elif tag == 7:
            classes[i] = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            pos += 3
        elif tag in (8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9
            i += 1
        else:
            raise ValueError('constant pool tag %d' % tag)
        i += 1
    _, this, sup, nif = struct.unpack('>HHHH', data[pos:pos + 8])
    ifaces = [utf8[classes[struct.unpack('>H', data[pos + 8 + 2 * k:pos + 10 + 2 * k])[0]]]
              for k in range(nif)]
    return (utf8[classes[sup]] if sup else None), ifaces


# ---------------------------------------------------------------- Java sources

def blank(text):
    """Comments and the insides of string/char literals become spaces (offsets kept)."""
    out, i, n = list(text), 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i)
            j = n if j < 0 else j
            out[i:j] = ' ' * (j - i)
            i = j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out[i:j] = [ch if ch == '\n' else ' ' for ch in text[i:j]]
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c:
                j += 2 if text[j] == '\\' else 1
            out[i + 1:j] = ' ' * (j - i - 1)
            i = j + 1
        else:
            i += 1
    return ''.join(out)


CLASS_RE = re.compile(r'\b(class|interface|enum)\s+([A-Za-z_]\w*)\s*(?:<[^{;]*?>)?\s*'
                      r'(?:extends\s+([\w.]+)\s*(?:<[^{;]*?>)?)?\s*(?:implements\s+[^{;]*)?\{')


class JClass:
    def __init__(self, src, name, fqn, start, body, end, extends, abstract, outer):
        self.src, self.name, self.fqn, self.start, self.body, self.end = src, name, fqn, start, body, end
        self.extends, self.abstract, self.outer = extends, abstract, outer
        self.super_fqn = None


class Source:
    def __init__(self, path):
        self.path = path
        self.rel = os.path.relpath(path, ROOT)
        self.text = open(path, encoding='utf-8', errors='replace').read()
        self.code = blank(self.text)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.code, re.M)
        self.package = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+([\w.]+)\s*;', self.code, re.M):
            self.imports[m.group(1).rsplit('.', 1)[-1]] = m.group(1)
        self.classes = []
        for m in CLASS_RE.finditer(self.code):
            body = m.end() - 1
            end = match_brace(self.code, body)
            head = self.code[max(0, m.start() - 120):m.start()]
            head = re.split(r'[;{}]', head)[-1]
            outer = None
            for c in self.classes:
                if c.body < m.start() < c.end and (outer is None or c.body > outer.body):
                    outer = c
            fqn = (outer.fqn if outer else (self.package + '.' if self.package else '')) + \
                ('.' if outer else '') + m.group(2)
            self.classes.append(JClass(self, m.group(2), fqn, m.start(), body, end, m.group(3),
                                       'abstract' in head or m.group(1) == 'interface', outer))

    def line(self, pos):
        return self.text.count('\n', 0, pos) + 1

    def class_at(self, pos):
        best = None
        for c in self.classes:
            if c.body < pos < c.end and (best is None or c.body > best.body):
                best = c
        return best


def match_brace(code, i):
    depth = 0
    for j in range(i, len(code)):
        if code[j] == '{':
            depth += 1
        elif code[j] == '}':
            depth -= 1
            if depth == 0:
                return j
    return len(code)


class Sources:
    def __init__(self):
        self.files = []
        for d in SRC_DIRS:
            for path in sorted(glob.glob(os.path.join(d, '**/*.java'), recursive=True)):
                self.files.append(Source(path))
        self.by_fqn = {}
        for s in self.files:
            for c in s.classes:
                self.by_fqn.setdefault(c.fqn, c)
        for c in self.by_fqn.values():
            if c.extends:
                c.super_fqn = self.resolve(c.src, c.extends, c)

    def resolve(self, src, name, scope=None):
        """A simple or dotted type name as seen from src (and from inside class scope)."""
        name = re.sub(r'<.*', '', name).strip()
        first, _, rest = name.partition('.')
        c = scope
        while c is not None:
            for inner in src.classes:
                if inner.outer is c and inner.name == first:
                    return inner.fqn + ('.' + rest if rest else '')
            if c.name == first:
                return c.fqn + ('.' + rest if rest else '')
            c = c.outer
        for top in src.classes:
            if top.outer is None and top.name == first:
                return top.fqn + ('.' + rest if rest else '')
        if first in src.imports:
            return src.imports[first] + ('.' + rest if rest else '')
        if src.package + '.' + first in self.by_fqn:
            return src.package + '.' + name
        if '.' in name and first[:1].islower():
            return name
        return 'java.lang.' + name if first in ('Object', 'String') else name


# ---------------------------------------------------------------- type hierarchy

class Types:
    def __init__(self, sources, jars):
        self.sources, self.jars = sources, jars

    def binary(self, fqn):
        """Dotted name -> binary name in the jars, trying Outer$Inner splits."""
        parts = fqn.split('.')
        for k in range(len(parts), 0, -1):
            b = '/'.join(parts[:k]) + ('$' + '$'.join(parts[k:]) if parts[k:] else '')
            if self.jars.has(b):
                return b
        return None

    def parents(self, fqn):
        c = self.sources.by_fqn.get(fqn)
        if c is not None:
            if c.super_fqn:
                return [c.super_fqn]
            return ['java.lang.Object'] if fqn != 'java.lang.Object' else []
        b = self.binary(fqn)
        if b is None:
            return []
        sup, ifaces = self.jars.supers(b)
        return [x.replace('/', '.').replace('$', '.') for x in ([sup] if sup else []) + ifaces]

    def known(self, fqn):
        return fqn in self.sources.by_fqn or self.binary(fqn) is not None

    def is_a(self, fqn, want):
        seen, todo = set(), [fqn]
        while todo:
            t = todo.pop()
            if t == want:
                return True
            if t in seen:
                continue
            seen.add(t)
            todo.extend(self.parents(t))
        return False

    def tag_types(self, tag):
        """The classes a layout tag may inflate to (plain tag: its AppCompat variant too)."""
        if '.' in tag:
            return [tag]
        for prefix in ('android.widget.', 'android.webkit.', 'android.app.', 'android.view.'):
            if self.known(prefix + tag):
                out = [prefix + tag]
                if tag in APPCOMPAT:
                    out.append('androidx.appcompat.widget.AppCompat' + tag)
                return out
        return ['android.view.' + tag]


# ---------------------------------------------------------------- layouts

class Layouts:
    def __init__(self):
        self.files = {}
        for path in glob.glob(os.path.join(RES, 'layout*/*.xml')):
            name = os.path.splitext(os.path.basename(path))[0]
            self.files.setdefault(name, []).append(path)
        self.cache = {}

    def views(self, name, root_id=None):
        """Views of layout `name` in tree order: (id, tag, android:tag); the subtree of root_id."""
        key = (name, root_id)
        if key not in self.cache:
            out = []
            for path in self.files.get(name, [])[:1]:
                self._walk(ET.parse(path).getroot(), out, set([name]), None)
            if root_id is not None:
                out = self._subtree(out, root_id)
            self.cache[key] = out
        return self.cache[key]

    def _walk(self, el, out, stack, id_override, depth=0):
        tag = el.tag
        if tag == 'layout':
            for child in el:
                if child.tag != 'data':
                    self._walk(child, out, stack, id_override, depth)
            return
        if tag == 'include':
            inc = el.get('layout', '').split('/')[-1]
            if inc in stack or inc not in self.files:
                return
            root = ET.parse(self.files[inc][0]).getroot()
            self._walk(root, out, stack | {inc}, idname(el.get(ANDROID + 'id')), depth)
            return
        if tag == 'merge':
            for child in el:
                self._walk(child, out, stack, None, depth)
            return
        if tag in ('requestFocus', 'tag'):
            return
        if tag == 'view':
            tag = el.get('class', 'View')
        vid = id_override or idname(el.get(ANDROID + 'id'))
        out.append((vid, tag, el.get(ANDROID + 'tag'), depth))
        if tag == 'fragment':
            return
        if tag == 'ViewStub' and el.get(ANDROID + 'layout'):
            inc = el.get(ANDROID + 'layout').split('/')[-1]
            if inc in self.files and inc not in stack:
                root = ET.parse(self.files[inc][0]).getroot()
                self._walk(root, out, stack | {inc}, idname(el.get(ANDROID + 'inflatedId')), depth)
            return
        for child in el:
            self._walk(child, out, stack, None, depth + 1)

    @staticmethod
    def _subtree(views, root_id):
        for k, v in enumerate(views):
            if v[0] == root_id:
                sub = [v]
                for w in views[k + 1:]:
                    if w[3] <= v[3]:
                        break
                    sub.append(w)
                return sub
        return []

    def find(self, name, vid, root_id=None):
        for v in self.views(name, root_id):
            if v[0] == vid:
                return v
        return None


def idname(value):
    if not value:
        return None
    m = re.match(r'@(?:\+)?(android:)?id/(\w+)', value)
    if not m:
        return None
    return ('android:' if m.group(1) else '') + m.group(2)


# ---------------------------------------------------------------- the sweep

class Sweep:
    def __init__(self):
        jar_paths = sorted(glob.glob(os.path.expanduser(
            '~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar')))[-1:]
        jar_paths += sorted(glob.glob(os.path.join(ROOT, 'target/aar/**/*.jar'), recursive=True))
        if len(jar_paths) < 2:
            sys.exit('no android-all jar or no target/aar: build first (mvn -o test-compile)')
        self.src = Sources()
        self.types = Types(self.src, Jars(jar_paths))
        self.layouts = Layouts()
        self.class_bindings = {}   # class fqn -> [(id, type, where)] looked up in the class's layout
        self.fixed = []            # (class fqn, {(layout, root id)}, id, type, where) in known layouts
        self.class_scopes = {}     # class fqn -> set of (layout, root id)
        self.pending_new = {}      # class fqn -> layouts of the views it is constructed with
        self.unresolved = []
        self.mismatches = []
        self.missing = []
        self.checked = set()

    # -- helpers
    def is_a(self, cls, want):
        return self.types.is_a(cls, want)

    def decl_type(self, src, name, pos, cls):
        """Declared type of a variable or field `name` seen at pos (nearest declaration before,
        else anywhere in the enclosing top-level class or its source superclasses)."""
        pat = re.compile(r'\b([A-Za-z_][\w.]*(?:<[^<>;()]*(?:<[^<>;()]*>)?[^<>;()]*>)?)\s+'
                         r'(?:\w+\s*(?:=[^,;()]*)?,\s*)*' + re.escape(name) + r'\s*[=;,)]')
        top = cls
        while top is not None and top.outer is not None:
            top = top.outer
        lo = top.start if top else 0
        hits = [m for m in pat.finditer(src.code, lo, pos) if m.group(1) not in KEYWORDS]
        if not hits and top is not None:
            hits = [m for m in pat.finditer(src.code, pos, top.end) if m.group(1) not in KEYWORDS]
        if hits:
            m = hits[-1] if hits[-1].start() < pos else hits[0]
            return self.src.resolve(src, m.group(1), src.class_at(m.start()))
        c = self.src.by_fqn.get(cls.super_fqn) if cls else None
        while c is not None:
            t = self.decl_type(c.src, name, c.end, c)
            if t:
                return t
            c = self.src.by_fqn.get(c.super_fqn)
        return None

    def layouts_in(self, text):
        return re.findall(r'\bR\.layout\.(\w+)', text)

    def var_scopes(self, src, cls, name, pos):
        """Layouts a variable's view comes from: its assignment from an inflate (nearest before
        pos, else the only one in the class), or a @BindView'd view of the class's own layout."""
        top = cls
        while top.outer is not None:
            top = top.outer
        pat = re.compile(r'(?<![\w.])(?:this\.)?' + re.escape(name) +
                         r'\s*(?:=(?!=)([^;]*);|\.setContentView\s*\(([^;]*)\)\s*;)')
        hits = list(pat.finditer(src.code, top.start, top.end))
        before = [m for m in hits if m.start() < pos]
        cands = [before[-1]] if before else hits
        scopes = set()
        for m in cands:
            rhs = m.group(1) or m.group(2)
            names = self.layouts_in(rhs)
            if names:
                scopes |= {(n, None) for n in names}
            else:
                other = re.fullmatch(r'\s*(?:\([\w.]+\)\s*)?(\w+)\s*', rhs)
                if other and other.group(1) != name and not other.group(1)[0].isupper():
                    scopes |= self.var_scopes(src, cls, other.group(1), m.start())
        if not scopes:
            bound = re.search(r'@BindView\(\s*R\.id\.(\w+)\s*\)[^;]*?\b' + re.escape(name) + r'\s*;',
                              src.code[top.start:top.end])
            if bound:
                scopes = {('@class', self.field_id(top.fqn, name, bound.group(1)))}
        return scopes

    # -- what each class is laid out from
    def own_scopes(self, c):
        src, body = c.src, c.src.code[c.body:c.end]
        inner = [x for x in src.classes if x.outer is c]
        def own(m_start):
            return not any(x.body < c.body + m_start < x.end for x in inner)
        scopes = set()
        m = re.search(r'\bint\s+getLayoutId\s*\(\s*\)\s*\{', body)
        if m and own(m.start()):
            end = match_brace(body, m.end() - 1)
            scopes |= {(n, None) for n in self.layouts_in(body[m.end():end])}
        for m in re.finditer(r'(?<![\w.])(?:this\.|DataBindingUtil\.)?setContentView\s*\(\s*(?:this\s*,\s*)?'
                             r'R\.layout\.(\w+)', body):
            if own(m.start()):
                scopes.add((m.group(1), None))
        m = re.search(r'\bView\s+onCreateView\s*\([^)]*\)\s*\{', body)
        if m and own(m.start()):
            end = match_brace(body, m.end() - 1)
            scopes |= {(n, None) for n in self.layouts_in(body[m.end():end])}
        for m in re.finditer(r'inflate\s*\(([^;]*?),\s*this\s*(?:,[^;]*)?\)\s*;', body):
            if own(m.start()):
                scopes |= {(n, None) for n in self.layouts_in(m.group(1))}
        return scopes

    def collect_scopes(self):
        for c in self.src.by_fqn.values():
            self.class_scopes[c.fqn] = self.own_scopes(c)
        # ButterKnife.bind(obj, view) and new Holder(view): the class of obj / Holder gets view's layout
        for s in self.src.files:
            for m in re.finditer(r'ButterKnife\.bind\s*\(\s*([\w.]+)\s*,\s*([\w.()]+)\s*\)', s.code):
                cls = s.class_at(m.start())
                if cls is None:
                    continue
                obj = m.group(1)
                target = cls.fqn if obj == 'this' else self.decl_type(s, obj.split('.')[-1], m.start(), cls)
                view = m.group(2).split('.')[-1]
                if target is None or view.endswith(')'):
                    continue
                sc = self.var_scopes(s, cls, view, m.start())
                sc = {(l if l != '@class' else '@' + cls.fqn, r) for l, r in sc}
                self.class_scopes.setdefault(target, set()).update(sc)
        for s in self.src.files:
            for m in re.finditer(r'\bnew\s+([\w.]+)\s*\(', s.code):
                cls = s.class_at(m.start())
                if cls is None:
                    continue
                target = self.src.resolve(s, m.group(1), cls)
                t = self.src.by_fqn.get(target)
                if t is None or self.class_scopes.get(target):
                    continue
                end = match_paren(s.code, m.end() - 1)
                args = s.code[m.end():end]
                names = self.layouts_in(args)
                sc = {(n, None) for n in names}
                if not sc:
                    for a in re.findall(r'(?:^|,)\s*(\w+)\s*(?=,|$)', args):
                        if self.decl_type(s, a, m.start(), cls) == 'android.view.View':
                            sc |= self.var_scopes(s, cls, a, m.start())
                sc = {x for x in sc if x[0] != '@class'}
                if sc:
                    self.pending_new.setdefault(target, set()).update(sc)
        # a sticky header decoration binds the header layouts its adapters name
        headers = set()
        for s in self.src.files:
            for m in re.finditer(r'\bint\s+getHeaderLayoutRes\s*\([^)]*\)\s*\{', s.code):
                headers |= {(n, None) for n in self.layouts_in(s.code[m.end():match_brace(s.code, m.end() - 1)])}
        for c in self.src.by_fqn.values():
            if self.is_a(c.fqn, 'com.soldedor.util.customView.StickyHeaderDecoration'):
                self.class_scopes[c.fqn] = set(headers)
        for target, sc in self.pending_new.items():
            if not self.class_scopes.get(target):
                self.class_scopes[target] = sc

    def scopes_of(self, fqn):
        """Own scopes, else the nearest superclass's (getLayoutId is inherited)."""
        c = self.src.by_fqn.get(fqn)
        while c is not None:
            sc = self.class_scopes.get(c.fqn)
            if sc:
                return self.expand(sc)
            c = self.src.by_fqn.get(c.super_fqn)
        return set()

    def expand(self, scopes):
        out = set()
        for l, r in scopes:
            if l.startswith('@'):
                out |= {(l2, r) for l2, _ in self.scopes_of(l[1:])}
            else:
                out.add((l, r))
        return out

    # -- what each class looks up
    VB_CALL = re.compile(r'(?:target\.(\w+)\s*=\s*)?Utils\.\w+\s*\(\s*\w+\s*,\s*'
                         r'(?:[\w.]*R\.id\.)(\w+)\s*,\s*"[^"]*"\s*(?:,\s*([\w.]+)\.class\s*)?\)')

    BIND_VIEW = re.compile(r'@BindView\(\s*(?:[\w.]*R\.id\.)(\w+)\s*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*'
                           r'(?:(?:public|private|protected|static|final)\s+)*([\w.]+)\s+(\w+)\s*;')

    def collect_view_bindings(self):
        """_ViewBinding look-ups: (target class, field or None, id, type or None, where)."""
        self.vb = []
        self.vb_ids = {}
        for s in self.src.files:
            for c in s.classes:
                if not c.name.endswith('_ViewBinding'):
                    continue
                target = self.src.resolve(s, c.name[:-len('_ViewBinding')], c.outer)
                for m in self.VB_CALL.finditer(s.code, c.body, c.end):
                    t = self.src.resolve(s, m.group(3), c) if m.group(3) else None
                    self.vb.append((target, m.group(1), m.group(2), t, '%s:%d _ViewBinding' % (s.rel, s.line(m.start()))))
                    if m.group(1):
                        self.vb_ids[(target, m.group(1))] = m.group(2)

    def field_id(self, cls_fqn, field, bound_id):
        """The id ButterKnife binds a field to: its _ViewBinding's (which runs), else @BindView's."""
        c = self.src.by_fqn.get(cls_fqn)
        while c is not None:
            if (c.fqn, field) in self.vb_ids:
                return self.vb_ids[(c.fqn, field)]
            c = self.src.by_fqn.get(c.super_fqn)
        return bound_id

    def collect_butterknife(self):
        for s in self.src.files:
            for c in s.classes:
                for m in self.BIND_VIEW.finditer(s.code, c.body, c.end):
                    if s.class_at(m.start()) is c:
                        t = self.src.resolve(s, m.group(2), c)
                        self.class_bindings.setdefault(c.fqn, []).append(
                            (self.field_id(c.fqn, m.group(3), m.group(1)), t, '%s:%d @BindView' % (s.rel, s.line(m.start()))))
        for target, field, vid, t, where in self.vb:
            self.class_bindings.setdefault(target, []).append((vid, t or 'android.view.View', where))

    def collect_find_view_by_id(self):
        for s in self.src.files:
            for m in re.finditer(r'\bfindViewById\s*\(\s*([\w.]*?)R\.id\.(\w+)\s*\)', s.code):
                if m.group(1).startswith('android.'):
                    continue
                cls = s.class_at(m.start())
                if cls is None:
                    continue
                vid, where = m.group(2), '%s:%d findViewById' % (s.rel, s.line(m.start()))
                recv_start, recv = receiver(s.code, m.start())
                before = s.code[:recv_start].rstrip()
                cast = re.search(r'\(\s*([A-Z][\w.]*|[a-z][\w.]*\.[A-Z]\w*)\s*\)\s*\(?\s*$', before)
                assign = re.search(r'(?<![=!<>])=\s*$', before)
                if cast and cast.group(1) not in ('View',):
                    want = self.src.resolve(s, cast.group(1), cls)
                elif assign:
                    lhs = re.search(r'([A-Za-z_][\w.<>]*\s+)?(?:this\.)?(\w+)\s*=\s*$', before)
                    if not lhs:
                        continue
                    want = (self.src.resolve(s, lhs.group(1).strip(), cls) if lhs.group(1) and
                            lhs.group(1).strip() not in KEYWORDS else self.decl_type(s, lhs.group(2), m.start(), cls))
                else:
                    continue
                if not want or want in ('android.view.View', 'View'):
                    continue
                self.place(s, cls, recv, vid, want, where, m.start())

    def place(self, s, cls, recv, vid, want, where, pos):
        recv = re.sub(r'^this\.', '', recv.strip())
        host = cls
        if recv in ('', 'this'):
            # an unqualified call belongs to the innermost class that has findViewById
            while host is not None and not any(self.is_a(host.fqn, t) for t in (
                    'android.app.Activity', 'android.app.Dialog', 'android.view.View', 'android.view.Window')):
                host = host.outer
            if host is None:
                self.unresolved.append((where, vid, want, 'no class with findViewById'))
                return
            self.class_bindings.setdefault(host.fqn, []).append((vid, want, where))
            return
        if recv in ('getView()', 'requireView()', 'itemView', 'getWindow().getDecorView()'):
            self.class_bindings.setdefault(cls.fqn, []).append((vid, want, where))
            return
        if vid not in self.app_ids:
            self.unresolved.append((where, vid, want, "a library's own view (no app layout has this id)"))
            return
        if recv in ('getActivityContext()', 'getActivity()', 'requireActivity()', 'activity', 'mActivity'):
            if self.is_a(cls.fqn, 'android.app.Activity'):
                self.class_bindings.setdefault(cls.fqn, []).append((vid, want, where))
                return
            # a fragment looking into its host: the activities that create it
            top = cls
            while top.outer is not None:
                top = top.outer
            hosts = self.hosts_of(top)
            if hosts:
                self.fixed.append((cls.fqn, {('@' + h, None) for h in hosts}, vid, want, where))
            else:
                self.unresolved.append((where, vid, want, 'host activity of ' + cls.name))
            return
        if recv.endswith('getCustomView()'):
            # a tab's custom view: what the file's setCustomView calls were given
            sc = set()
            for m in re.finditer(r'setCustomView\s*\(([^;]*)\)\s*;', s.code):
                sc |= {(n, None) for n in self.layouts_in(m.group(1))} or \
                    self.var_scopes(s, cls, m.group(1).strip(), m.start())
            self.fixed.append((cls.fqn, sc, vid, want, where))
            return
        if re.search(r'getHeaderView\(\s*\d*\s*\)$', recv):
            # a NavigationView's header: app:headerLayout in the class's layout
            sc = set()
            for layout, _ in self.scopes_of(self.outermost(cls).fqn):
                sc |= {(n, None) for n in self.header_layouts(layout)}
            self.fixed.append((cls.fqn, sc, vid, want, where))
            return
        name = re.fullmatch(r'(?:[\w]+\.)*(\w+)', recv)
        if not name:
            self.unresolved.append((where, vid, want, 'receiver ' + recv))
            return
        sc = self.var_scopes(s, cls, name.group(1), pos)
        if sc:
            sc = {(l if l != '@class' else '@' + cls.fqn, r) for l, r in sc}
            self.fixed.append((cls.fqn, sc, vid, want, where))
        else:
            # a parameter (onViewCreated's view, a holder's itemView): the class's own layout
            self.class_bindings.setdefault(cls.fqn, []).append((vid, want, where))

    @staticmethod
    def outermost(cls):
        while cls.outer is not None:
            cls = cls.outer
        return cls

    def hosts_of(self, fragment):
        hosts = set()
        for s in self.src.files:
            for m in re.finditer(r'\bnew\s+' + re.escape(fragment.name) + r'\s*\(', s.code):
                c = s.class_at(m.start())
                if c is not None and self.src.resolve(s, fragment.name, c) == fragment.fqn:
                    top = self.outermost(c)
                    if self.is_a(top.fqn, 'android.app.Activity'):
                        hosts.add(top.fqn)
        return hosts

    def header_layouts(self, layout, seen=None):
        seen = seen or set()
        out = []
        for path in self.layouts.files.get(layout, [])[:1]:
            text = open(path, encoding='utf-8').read()
            out += re.findall(r'headerLayout="@layout/(\w+)"', text)
            for inc in re.findall(r'layout="@layout/(\w+)"', text):
                if inc not in seen:
                    seen.add(inc)
                    out += self.header_layouts(inc, seen)
        return out

    def collect_data_binding(self):
        mapper = [s for s in self.src.files if s.path.endswith('androidx/databinding/DataBinderMapperImpl.java')]
        if not mapper:
            return
        s = mapper[0]
        made = {}
        for m in re.finditer(r'layoutId\s*==\s*R\.layout\.(\w+)\s*\)\s*\{\s*return\s+new\s+(\w+)\s*\(', s.code):
            made[m.group(1)] = self.src.resolve(s, m.group(2))
        for layout, fqn in sorted(made.items()):
            c = self.src.by_fqn.get(fqn)
            if c is None:
                continue
            code = c.src.code[c.body:c.end]
            ids = {int(n): i for i, n in re.findall(r'\w+\.put\(\s*R\.id\.(\w+)\s*,\s*(\d+)\s*\)', code)}
            includes = {}
            for im in re.finditer(r'setIncludes\s*\(\s*\d+\s*,\s*new\s+String\s*\[\]\s*\{([^}]*)\}\s*,\s*'
                                  r'new\s+int\s*\[\]\s*\{([^}]*)\}', code):
                names = re.findall(r'"(\w+)"', c.src.text[c.body + im.start(1):c.body + im.end(1)])
                for name, n in zip(names, re.findall(r'\d+', im.group(2))):
                    includes[int(n)] = name
            views = self.layouts.views(layout)
            for cm in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', code):
                want = self.src.resolve(c.src, cm.group(1), c)
                n = int(cm.group(2))
                where = '%s:%d binding' % (c.src.rel, c.src.line(c.body + cm.start()))
                if n in includes:
                    # an included bound layout: its root is tagged layout/<name>_0, and the binding
                    # the mapper makes for it must be of the cast type
                    got = next((v for v in views if v[2] == 'layout/%s_0' % includes[n]), None)
                    label = 'include ' + includes[n]
                    if got is not None:
                        got = (got[0], made.get(includes[n], '(no binding)'), got[2], got[3])
                elif n == 0 and views and (views[0][2] or '').startswith('layout/'):
                    got, label = views[0], 'root'
                elif n in ids:
                    got, label = self.layouts.find(layout, ids[n]), ids[n]
                else:
                    got = next((v for v in views if v[2] == 'binding_%d' % n), None)
                    label = 'tag binding_%d' % n
                self.check(c.fqn, layout, None, label, want, where, got)

    # -- checking
    def check(self, owner, layout, root, vid, want, where, got):
        self.checked.add((owner, layout, root, vid, want))
        if got is None:
            self.missing.append((owner, layout, root, vid, want, where))
            return
        if want is None or not self.types.known(want):
            if want and not self.types.known(want):
                self.unresolved.append((where, vid, want, 'unknown type'))
            return
        types = self.types.tag_types(got[1]) if got[1] != '(no binding)' else []
        if not any(self.is_a(t, want) for t in types):
            self.mismatches.append((owner, layout + ('#' + root if root else ''), vid, got[1], want, where))

    def check_class(self, fqn, bindings):
        scopes = self.scopes_of(fqn)
        if not scopes:
            for vid, want, where in bindings:
                self.unresolved.append((where, vid, want, 'nothing inflates a layout for ' + fqn.rsplit('.', 1)[-1]))
            return
        seen = set()
        for vid, want, where in bindings:
            for layout, root in sorted(scopes, key=lambda x: (x[0], x[1] or '')):
                key = (layout, root, vid, want)
                if key in seen:
                    continue
                seen.add(key)
                self.check(fqn, layout, root, vid, want, where, self.layouts.find(layout, vid, root))

    def run(self):
        self.app_ids = {v[0] for name in self.layouts.files for v in self.layouts.views(name)}
        self.collect_view_bindings()
        self.collect_scopes()
        self.collect_butterknife()
        self.collect_find_view_by_id()
        # each concrete class looks up its own ids and those of its superclasses
        for c in self.src.by_fqn.values():
            if c.abstract:
                continue
            chain, k = [], c
            while k is not None:
                chain += self.class_bindings.get(k.fqn, [])
                k = self.src.by_fqn.get(k.super_fqn)
            if chain:
                self.check_class(c.fqn, chain)
        for owner, sc, vid, want, where in self.fixed:
            for layout, root in sorted(self.expand(sc), key=lambda x: (x[0], x[1] or '')):
                self.check(owner, layout, root, vid, want, where,
                           self.layouts.find(layout, vid, root))
        self.collect_data_binding()
        return self.report()

    def report(self):
        rows = sorted(set(self.mismatches), key=lambda r: (r[1], r[2], r[0]))
        for owner, layout, vid, tag, want, where in rows:
            print('MISMATCH layout/%s.xml id/%s is <%s>, %s wants %s (%s)' % (
                layout, vid, tag, owner.rsplit('.', 1)[-1], want.rsplit('.', 1)[-1], where))
        if VERBOSE:
            for owner, layout, root, vid, want, where in sorted(set(self.missing), key=str):
                print('missing  layout/%s.xml has no id/%s (%s wants %s; %s)' % (
                    layout + ('#' + root if root else ''), vid, owner.rsplit('.', 1)[-1],
                    (want or '?').rsplit('.', 1)[-1], where))
            for where, vid, want, why in sorted(set(self.unresolved)):
                print('unplaced %s id/%s as %s: %s' % (where, vid, (want or '?').rsplit('.', 1)[-1], why))
        print('%d look-ups checked against their layouts: %d mismatch(es); %d id(s) missing; '
              '%d look-up(s) not placed' % (len(self.checked), len(rows), len(set(self.missing)),
                                            len(set(self.unresolved))))
        return 1 if rows else 0


def receiver(code, pos):
    """(start, text) of the expression before `.findViewById` at pos ('' when unqualified)."""
    i = pos - 1
    while i >= 0 and code[i].isspace():
        i -= 1
    if i < 0 or code[i] != '.':
        return pos, ''
    end, i = i, i - 1
    while i >= 0:
        while i >= 0 and code[i].isspace():
            i -= 1
        if i >= 0 and code[i] == ')':
            depth = 0
            while i >= 0:
                depth += {')': 1, '(': -1}.get(code[i], 0)
                i -= 1
                if depth == 0:
                    break
        while i >= 0 and (code[i].isalnum() or code[i] in '_$'):
            i -= 1
        j = i
        while j >= 0 and code[j].isspace():
            j -= 1
        if j >= 0 and code[j] == '.':
            i = j - 1
            continue
        break
    start = i + 1
    return start, re.sub(r'\s+', '', code[start:end])


def match_paren(code, i):
    depth = 0
    for j in range(i, len(code)):
        if code[j] == '(':
            depth += 1
        elif code[j] == ')':
            depth -= 1
            if depth == 0:
                return j
    return len(code)


if __name__ == '__main__':
    sys.exit(Sweep().run())
