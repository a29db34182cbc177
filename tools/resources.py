#!/usr/bin/env python3
"""Builds the app's resources with aapt (run by Maven at generate-sources, from the project root, after tools/aars.py).

Makes target/app-resources.ap_ (resources.arsc, binary XML res, manifest, src/main/assets) and the R classes in
target/generated-sources/r: fc.admin.fcexpressadmin.R (with R.ViewIds, a copy of R.id), the R of every other package
the code imports (subclasses of it; a full copy where Kotlin reads it) and the R of each AAR's package (the names of
its R.txt). Steps:
1. Pins: every `static final int NAME = <literal>;` (or a blank final assigned in a static block) of src/main/java and
   stubs whose value is 0x7fTTxxxx is a holder field. Where the res dirs (app or AAR) define NAME (dots read as '_')
   for type TT, target/generated-res/values/public.xml pins it to that value; one pin per name and per value, the
   first by path (clashes go to target/resources-warnings.txt). Each type without a pin gets a dummy pin at entry 0,
   so that every type keeps its type byte.
2. aapt1 wants attr at type 0x01, the code has anim there: aapt runs with the type bytes moved (attr 04->01, anim
   01->17, animator 02->18, array 03->19); tools/arsc.py then moves them back in resources.arsc and every binary XML
   of the .ap_, and the R classes are written with the final numbers.
3. framework-res.apk is API 29: the android: attributes that res uses and only later APIs have (lStar...) go into
   target/res-cache/android-attrs.apk (package android, real ids and formats read from android-all's resources.arsc),
   given to aapt as a second -I.
4. AARs whose res holds only aapt2-style <id> items are left out; the ids of every AAR's R.txt and every pinned id
   (aapt1 pins only ids that values define) are declared in target/generated-res/values/ids.xml. Should aapt reject
   an AAR's res, that AAR's res is left out and named.
5. The R classes are written from aapt's R.java (no --extra-packages: their copies would be megabytes of source).
Skips all work when no input changed. Usage: python3 tools/resources.py [maven local repository]
"""
import hashlib, os, re, shutil, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import arsc

T, RES, MANIFEST, ASSETS = 'target', 'src/main/res', 'src/main/AndroidManifest.xml', 'src/main/assets'
GEN, RDIR, AP = T + '/generated-res', T + '/generated-sources/r', T + '/app-resources.ap_'
CACHE, MAIN = T + '/res-cache', 'fc.admin.fcexpressadmin'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ALL = 'org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
FINAL = dict(anim=1, animator=2, array=3, attr=4, bool=5, color=6, dimen=7, drawable=8, font=9, id=10, integer=11,
             interpolator=12, layout=13, menu=15, mipmap=16, plurals=17, raw=18, string=19, style=20, transition=21,
             xml=22)
AAPT = {4: 1, 1: 0x17, 2: 0x18, 3: 0x19}  # final type byte -> type byte while aapt runs
CAND = {b: [t] for t, b in FINAL.items()}
CAND[15] = ['menu', 'mipmap']
TAGS = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None, 'public': None,
        'eat-comment': None, 'skip': None, 'java-symbol': None, 'add-resource': None}
FIELD = re.compile(r'\bstatic\s+final\s+int\s+(\w+)\s*(?:=\s*(0[xX][0-9a-fA-F]+|\d+)\s*)?;')
ASSIGN = re.compile(r'^\s*(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;', re.M)
IMPORT = re.compile(r'^import\s+([\w.`]+)\.R\s*;?\s*$', re.M)
warnings, notes = [], []  # clashes of holders (printed as a count) / names only logged


def files(top):
    for d, ds, fs in os.walk(top):
        ds.sort()
        for f in sorted(fs):
            yield os.path.join(d, f)


def aars():
    """(name, package, res dir or None, R.txt path) of each unpacked AAR."""
    out = []
    for name in sorted(os.listdir(T + '/aar')) if os.path.isdir(T + '/aar') else []:
        d = os.path.join(T, 'aar', name)
        m = re.search(r'package="([\w.]+)"', open(d + '/AndroidManifest.xml').read())
        res = d + '/res' if os.path.isdir(d + '/res') else None
        if res and all(p.split('/')[-2].startswith('values') and all(
                e.tag == 'id' or e.get('type') == 'id' for e in ET.parse(p).getroot()) for p in files(res)):
            res = None  # only <id> items: aapt1 can't read them, their ids come from R.txt
        out.append((name, m.group(1), res, d + '/R.txt'))
    return out


def inventory(dirs):
    """{type: {name with dots as '_': name}} of what the res dirs define."""
    defs = {}
    add = lambda t, n: defs.setdefault(t, {}).setdefault(n.replace('.', '_'), n)
    for top in dirs:
        for p in files(top):
            t, f = p.split('/')[-2].split('-')[0], p.split('/')[-1]
            if t != 'values':
                add(t, f.split('.')[0])
            if not f.endswith('.xml'):
                continue
            if t != 'values':
                for n in re.findall(r'@\+id/([\w.]+)', open(p, encoding='utf-8', errors='replace').read()):
                    add('id', n)
                continue
            for e in ET.parse(p).getroot():
                t = e.get('type') if e.tag == 'item' else TAGS.get(e.tag, e.tag)
                if t and e.get('name'):
                    add(t, e.get('name'))
                for sub in e.iter():
                    if sub.tag in ('enum', 'flag'):  # aapt1 makes an id of each
                        add('id', sub.get('name'))
                    elif sub.tag == 'attr' and ':' not in sub.get('name') and (sub.get('format') or len(sub)):
                        add('attr', sub.get('name'))
    return defs


def scan_code():
    """Holder fields [(value, name, path)], packages whose R the code imports, those of them Kotlin imports."""
    fields, imports, kotlin = [], set(), set()
    for top in ('src/main/java', 'stubs'):
        for p in files(top) if os.path.isdir(top) else []:
            if not p.endswith(('.java', '.kt')):
                continue
            s = open(p, encoding='utf-8', errors='replace').read()
            pk = {x.replace('`', '') for x in IMPORT.findall(s)}
            imports |= pk
            if p.endswith('.kt'):  # Kotlin sees no nested class through a subclass: its R packages get full copies
                own = re.search(r'^package\s+([\w.`]+)', s, re.M)
                kotlin |= pk | ({own.group(1).replace('`', '')} if own and not pk and re.search(r'(?<![\w.])R\.\w+\.', s) else set())
                continue
            blank = set()
            for m in FIELD.finditer(s):
                if m.group(2) is None:
                    blank.add(m.group(1))
                elif int(m.group(2), 0) >> 24 == 0x7f:
                    fields.append((int(m.group(2), 0), m.group(1), p))
            for m in ASSIGN.finditer(s) if blank else ():
                if m.group(1) in blank and int(m.group(2), 0) >> 24 == 0x7f:
                    fields.append((int(m.group(2), 0), m.group(1), p))
    return fields, imports, kotlin


def pins(fields, defs):
    """{(type, name): final id} and {type: final type byte}."""
    pinned, byval, tbyte = {}, {}, {}
    for v, n, p in fields:
        b = (v >> 16) & 0xff
        t = next((t for t in CAND.get(b, []) if n in defs.get(t, {})), None)
        if t is None:
            continue
        key = (t, defs[t][n])
        if tbyte.setdefault(t, b) != b:
            warnings.append('%s: %s/%s = 0x%08x: type %s has byte 0x%02x' % (p, t, n, v, t, tbyte[t]))
        elif key in pinned and pinned[key] != v:
            warnings.append('%s: %s/%s = 0x%08x, already 0x%08x' % (p, t, n, v, pinned[key]))
        elif v in byval and byval[v] != key:
            warnings.append('%s: %s/%s = 0x%08x, already %s/%s' % ((p, t, n, v) + byval[v]))
        else:
            pinned[key], byval[v] = v, key
    used = set(tbyte.values())
    for t in sorted(defs):
        if t not in tbyte:
            b = FINAL.get(t) if FINAL.get(t) not in used else None
            tbyte[t] = b or next(x for x in range(0x1a, 0x100) if x not in used)
            used.add(tbyte[t])
            pinned[(t, sorted(defs[t].values())[0])] = 0x7f000000 | tbyte[t] << 16
    return pinned, tbyte


def attr_apk(dirs):
    """Builds (when the set changed) the apk of the android: attributes that res uses and framework-res lacks."""
    used = set()
    for top in dirs:
        for p in files(top):
            if p.endswith('.xml'):
                used |= set(re.findall(r'android:(\w+)', open(p, encoding='utf-8', errors='replace').read()))
    apk, stamp = CACHE + '/android-attrs.apk', CACHE + '/android-attrs.txt'
    if os.path.exists(stamp) and open(stamp).read() == ' '.join(sorted(used)) and os.path.exists(apk):
        return apk
    old = set(arsc.attr_names(zipfile.ZipFile(FRAMEWORK).read('resources.arsc')))
    jar = os.path.join(sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser('~/.m2/repository'), ALL)
    table = zipfile.ZipFile(jar).read('resources.arsc')
    new = {n: i for n, i in arsc.attr_names(table).items() if n in used and n not in old}
    fmts = arsc.attrs(table, new.values())
    kinds = ['reference', 'string', 'integer', 'boolean', 'color', 'float', 'dimension', 'fraction']
    d = CACHE + '/android-attrs'
    os.makedirs(d + '/res/values', exist_ok=True)
    with open(d + '/AndroidManifest.xml', 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(d + '/res/values/attrs.xml', 'w') as f:
        f.write('<resources>\n')
        for n, i in sorted(new.items()):
            bits = fmts.get(i, 0xff) | (4 if fmts.get(i, 0) >> 16 else 0)  # enum/flags: numbers only here
            fm = '|'.join(k for b, k in enumerate(kinds) if bits >> b & 1)
            f.write('<attr name="%s" format="%s"/>\n<public type="attr" name="%s" id="0x%08x"/>\n' % (n, fm, n, 0x01010000 | i))
        f.write('</resources>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', d + '/AndroidManifest.xml', '-S', d + '/res', '-F', apk], check=True)
    open(stamp, 'w').write(' '.join(sorted(used)))
    return apk


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if not os.path.exists(path) or open(path).read() != text:
        open(path, 'w').write(text)
    return path


def r_classes(rjava, m, imports, kotlin, aar_list):
    """Writes the R classes with final ids; returns their paths."""
    src = re.sub(r'/\*.*?\*/', '', open(rjava).read(), flags=re.S)
    hexfix = lambda s: re.sub(r'0x7f[0-9a-f]{6}', lambda x: '0x%08x' % m(int(x.group(0), 16)), s)
    types = {}
    for t, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
        types[t] = {n: ' '.join(hexfix(v).split()) for k, n, v in
                    re.findall(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]+);', body)}
    types['ViewIds'] = types.get('id', {})
    field = lambda n, v: '        public static final %s %s = %s;\n' % ('int[]' if v[0] == '{' else 'int', n, v)
    klass = lambda pk, mod, sel: 'package %s;\n\n// Generated by tools/resources.py from the resources aapt built.\n' \
        'public %sclass R {\n%s}\n' % (pk, mod, ''.join('    public static final class %s {\n%s    }\n' % (
            t, ''.join(field(n, v) for n, v in fs.items())) for t, fs in sel.items()))
    out = [write('%s/%s/R.java' % (RDIR, MAIN.replace('.', '/')), klass(MAIN, '', types))]
    aarpk = {pk for _, pk, _, _ in aar_list}
    for pk in sorted(imports - {MAIN} - aarpk):
        text = klass(pk, 'final ', types) if pk in kotlin else 'package %s;\n\n// Generated by tools/resources.py: ' \
            'the app\'s R under this package.\npublic final class R extends %s.R {\n}\n' % (pk, MAIN)
        out.append(write('%s/%s/R.java' % (RDIR, pk.replace('.', '/')), text))
    for name, pk, res, rtxt in aar_list:
        sel = {}
        for line in open(rtxt) if os.path.exists(rtxt) else []:
            k, t, n = line.split()[:3]
            if n in types.get(t, {}):
                sel.setdefault(t, {})[n] = types[t][n]
            else:  # names of other library versions (material's R.txt lists appcompat's of its time)
                notes.append('%s R.txt: %s/%s not built' % (name, t, n))
        if sel or pk in imports:  # one the code imports gets all names
            out.append(write('%s/%s/R.java' % (RDIR, pk.replace('.', '/')), klass(pk, 'final ', types if pk in imports else sel)))
    return out


def main():
    aar_list = aars()
    dirs = [RES] + [r for _, _, r, _ in aar_list if r]
    inputs = [__file__, arsc.__file__, MANIFEST] + [p for top in dirs + [ASSETS, 'src/main/java', 'stubs']
                                                    if os.path.isdir(top) for p in files(top)]
    stamp = hashlib.sha1(repr([(p, os.stat(p).st_mtime_ns, os.stat(p).st_size) for p in inputs]).encode()).hexdigest()
    done = [AP, CACHE + '/stamp', '%s/%s/R.java' % (RDIR, MAIN.replace('.', '/'))]
    if all(map(os.path.exists, done)) and open(done[1]).read() == stamp:
        return 0
    os.makedirs(CACHE, exist_ok=True)
    fields, imports, kotlin = scan_code()
    aar_ids = {l.split()[2] for _, _, _, r in aar_list if os.path.exists(r) for l in open(r) if l.startswith('int id ')}
    skipped, tmp = set(), tempfile.mkdtemp(dir=CACHE)
    while True:
        del warnings[:]
        dirs = [RES] + [r for _, _, r, _ in aar_list if r and r not in skipped]
        defs = inventory(dirs)
        for n in aar_ids:
            defs.setdefault('id', {}).setdefault(n, n)
        pinned, tbyte = pins(fields, defs)
        ids = aar_ids | {n for t, n in pinned if t == 'id'}  # aapt1 pins only ids that values define
        write(GEN + '/values/ids.xml', '<resources>\n%s</resources>\n' % ''.join(
            '<item type="id" name="%s"/>\n' % n for n in sorted(ids)))
        write(GEN + '/values/public.xml', '<resources>\n%s</resources>\n' % ''.join(
            '<public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v & 0xff00ffff | AAPT.get(v >> 16 & 0xff, v >> 16 & 0xff) << 16)
            for (t, n), v in sorted(pinned.items())))
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK, '-I', attr_apk(dirs),
               '-J', tmp, '-F', tmp + '/out.ap_'] + [x for d in [GEN] + dirs if os.path.isdir(d) for x in ('-S', d)]
        if os.path.isdir(ASSETS) and os.listdir(ASSETS):
            cmd += ['-A', ASSETS]
        r = subprocess.run(cmd, capture_output=True, text=True)
        errs = [l for l in r.stderr.splitlines() if l.strip() and 'warning' not in l.lower() and 'ResourceType W' not in l]
        if r.returncode == 0:
            break
        bad = next((d for d in dirs[1:] for l in errs if d in l), None)
        if bad is None:
            print('\n'.join(errs[:60]), file=sys.stderr)
            shutil.rmtree(tmp)
            return 1
        print('resources: left out %s (aapt1 rejects it: %s)' % (bad, next(l for l in errs if bad in l)))
        skipped.add(bad)
    names = arsc.type_names(zipfile.ZipFile(tmp + '/out.ap_').read('resources.arsc'))
    final = {tbyte[n]: n for n in names if n in tbyte}
    for n in names:  # a type that got no pin keeps a free number
        if n != '<empty>' and n not in tbyte:
            final[next(x for x in range(0x1a, 0x100) if x not in final)] = n
    tmap = {i + 1: next(b for b, x in final.items() if x == n) for i, n in enumerate(names) if n != '<empty>'}
    arsc.retype(tmp + '/out.ap_', AP, tmap, [final.get(i, '<empty>') for i in range(1, max(final) + 1)])
    written = r_classes(tmp + '/' + MAIN.replace('.', '/') + '/R.java', arsc.mapper(tmap), imports, kotlin, aar_list)
    for p in files(RDIR):
        if p not in written:
            os.remove(p)
    shutil.rmtree(tmp)
    open(T + '/resources-warnings.txt', 'w').write('\n'.join(warnings + notes) + '\n')
    if warnings:
        print('resources: %d holder fields not pinned (clashes), see %s/resources-warnings.txt' % (len(warnings), T))
    open(CACHE + '/stamp', 'w').write(stamp)
    return 0


if __name__ == '__main__':
    sys.exit(main())
