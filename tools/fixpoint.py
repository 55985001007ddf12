#!/usr/bin/env python3
"""Developer aid: compiles with Maven and adds each source that fails to tools/excluded.txt, until the build compiles.
Usage: python3 tools/fixpoint.py [max_rounds] [build_dir]   (run from the project root)"""
import os, re, subprocess, sys

SRC = 'src/main/java/'
EXCL = 'tools/excluded.txt'

def file_of(cls):
    parts = cls.split('.')
    while parts:
        for ext in ('.java', '.kt'):
            p = '/'.join(parts) + ext
            if os.path.exists(SRC + p):
                return p
        parts = parts[:-1]
    return None

def failing(log):
    bad = set()
    for m in re.finditer(r'target[\w-]*/src/(\S+?\.kt):\d+:\d+: error', log):
        bad.add(m.group(1))
    for m in re.finditer(r'^\[ERROR\] \S*/target[\w-]*/src/(\S+?\.java):\[', log, re.M):
        bad.add(m.group(1))
    for m in re.finditer(r'^(?:\[ERROR\])?\s+class ([\w.$]+), unresolved supertypes', log, re.M):
        f = file_of(m.group(1))
        if f:
            bad.add(f)
    return bad

rounds = int(sys.argv[1]) if len(sys.argv) > 1 else 50
build = ['-Dbuild.dir=' + os.path.abspath(sys.argv[2])] if len(sys.argv) > 2 else []
for i in range(rounds):
    r = subprocess.run(['mvn', '-o', '-B', 'compile'] + build, capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print('compiles'); break
    bad = failing(log)
    if not bad:
        print(log[-4000:]); sys.exit(1)
    excl = set(l.strip() for l in open(EXCL) if l.strip())
    print(f'round {i}: {len(bad)} failing, {len(excl | bad)} excluded', flush=True)
    open(EXCL, 'w').write(''.join(p + '\n' for p in sorted(excl | bad)))
