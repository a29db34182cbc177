#!/usr/bin/env python3
"""Finds what compiles: starting from every source of src/main/java and stubs/, drops each file that kotlinc or
javac reports an error in, and repeats until both pass; then writes the dropped files into pom.xml's <excludes>
(a folder all of whose files are out as folder/**), and the tests that don't compile against the rest into
<testExcludes>. Run by hand after a part comes in (needs target/classpath.txt,
target/classes with the AAR classes and target/generated-sources/r from a `mvn generate-sources`).
Usage: python3 tools/prune.py [--keep-excludes]   (--keep-excludes starts from pom.xml's current list)"""
import os, re, shutil, subprocess, sys
sys.path.insert(0, os.path.dirname(__file__))
import sources

ROOTS = ('src/main/java', 'stubs')
WORK = '/tmp/prune'
KOTLINC = os.path.join(os.path.dirname(__file__), 'kcheck.sh')

def all_files():
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    yield os.path.relpath(os.path.join(d, f), root).replace(os.sep, '/'), os.path.join(d, f)

def lay(files):
    tree = WORK + '/src'
    shutil.rmtree(tree, ignore_errors=True)
    for rel, path in files.items():
        dst = os.path.join(tree, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(path), dst)
    return tree

def bad(output, tree):
    hits = set()
    for m in re.finditer(r'([^\s:]+\.(?:java|kt)):\d+', output):
        path = m.group(1).replace('file://', '')
        if path.startswith(tree + '/'):
            hits.add(path[len(tree) + 1:])
        else:
            for root in ROOTS:
                i = path.find(root + '/')
                if i >= 0:
                    hits.add(path[i + len(root) + 1:])
    return hits

def run(cmd):
    r = subprocess.run(cmd, shell=True, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return r.stdout

def main():
    files = dict(all_files())
    if '--keep-excludes' in sys.argv:
        keep = {rel for _, rel in sources.included()}
        files = {r: p for r, p in files.items() if r in keep}
    cp = open('target/classpath.txt').read().strip() + ':target/classes'
    while True:
        tree = lay(files)
        kts = [os.path.join(tree, r) for r in files if r.endswith('.kt')]
        kout = WORK + '/kout'
        shutil.rmtree(kout, ignore_errors=True)
        if kts:
            with open(WORK + '/kt.txt', 'w') as f:
                f.write('\n'.join(kts))
            out = run('KOUT=%s KSRC=%s %s @%s/kt.txt' % (kout, tree, KOTLINC, WORK))
            drop = bad(out, tree)
            if drop:
                print('kotlinc: %d files out' % len(drop), flush=True)
                for r in drop:
                    files.pop(r, None)
                continue
            if 'error:' in out:
                print(out[-3000:]); sys.exit(1)
        javas = [os.path.join(tree, r) for r in files if r.endswith('.java')]
        with open(WORK + '/java.txt', 'w') as f:
            f.write('\n'.join(javas))
        out = run('javac -nowarn -proc:none -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d %s/jout -cp "%s:%s" '
                  '-sourcepath target/generated-sources/r @%s/java.txt 2>&1' % (WORK, cp, kout, WORK))
        drop = bad(out, tree)
        if drop:
            print('javac: %d files out' % len(drop), flush=True)
            for r in drop:
                files.pop(r, None)
            continue
        if 'error' in out:
            print(out[-3000:]); sys.exit(1)
        break
    write_excludes(set(r for r, _ in all_files()) - set(files))
    tests = set()
    while True:
        javas = [os.path.join(d, f) for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java')]
        javas = [j for j in javas if os.path.relpath(j, 'src/test/java') not in tests]
        with open(WORK + '/test.txt', 'w') as f:
            f.write('\n'.join(javas))
        out = run('javac -nowarn -proc:none -encoding UTF-8 -d %s/tout -cp "%s/jout:%s:%s" @%s/test.txt 2>&1'
                  % (WORK, WORK, kout, cp, WORK))
        drop = {os.path.relpath(m, 'src/test/java') for m in re.findall(r'(src/test/java/\S+\.java):\d+: error', out)}
        if not drop:
            break
        tests |= drop
    pom = open('pom.xml', encoding='utf-8').read()
    body = ''.join('\n                <testExclude>%s</testExclude>' % t for t in sorted(tests))
    pom = re.sub(r'<testExcludes>.*?</testExcludes>', lambda m: '<testExcludes>' + body + '\n              </testExcludes>',
                 pom, flags=re.S)
    open('pom.xml', 'w', encoding='utf-8').write(pom)
    print('tests still out: %s' % (', '.join(sorted(tests)) or 'none'))

def write_excludes(out):
    every = set(r for r, _ in all_files())
    def folders(r):
        parts = r.split('/')[:-1]
        return ['/'.join(parts[:i]) for i in range(1, len(parts) + 1)]
    whole = set()
    for r in out:
        for d in folders(r):
            if d not in whole and all(x in out for x in every if x.startswith(d + '/')):
                whole.add(d); break
    pats = [d + '/**' for d in sorted(whole)] + sorted(r for r in out if not any(r.startswith(d + '/') for d in whole))
    pom = open('pom.xml', encoding='utf-8').read()
    body = ''.join('\n            <exclude>%s</exclude>' % p for p in pats)
    pom = re.sub(r'<excludes>.*?</excludes>', lambda m: '<excludes>' + body + '\n          </excludes>', pom, flags=re.S)
    open('pom.xml', 'w', encoding='utf-8').write(pom)
    print('%d of %d files in the build; %d exclude lines' % (len(every) - len(out), len(every), len(pats)))

if __name__ == '__main__':
    os.makedirs(WORK, exist_ok=True)
    main()
