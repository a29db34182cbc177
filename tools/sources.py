#!/usr/bin/env python3
"""Lays out target/kotlin-src, the build's source directory: a link to every .java and .kt file of src/main/java and
stubs/ that pom.xml does not exclude (the <exclude> paths of maven-compiler-plugin, relative to either root), so
that kotlinc and javac see the same sources."""
import os, re, shutil

def pattern(p):
    rx = ''
    i = 0
    while i < len(p):
        if p.startswith('**/', i):
            rx += '(?:.*/)?'; i += 3
        elif p.startswith('**', i):
            rx += '.*'; i += 2
        elif p[i] == '*':
            rx += '[^/]*'; i += 1
        else:
            rx += re.escape(p[i]); i += 1
    return re.compile(rx + '$')

def excludes(pom='pom.xml'):
    text = open(pom, encoding='utf-8').read()
    block = re.search(r'<excludes>(.*?)</excludes>', text, re.S)
    return [pattern(p.strip()) for p in re.findall(r'<exclude>(.*?)</exclude>', block.group(1) if block else '')]

def included(roots=('src/main/java', 'stubs')):
    ex = excludes()
    for root in roots:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    rel = os.path.relpath(os.path.join(d, f), root).replace(os.sep, '/')
                    if not any(x.match(rel) for x in ex):
                        yield root, rel

if __name__ == '__main__':
    out = 'target/kotlin-src'
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for root, rel in included():
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, rel)), dst)
