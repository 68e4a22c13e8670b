#!/usr/bin/env python3
"""Recomputes not-in-build.txt: starting from the files it names (or, with --all, from every
first-commit file but those it keeps out for a reason), compiles the app and moves each file with
a compile error into the list, until the build compiles. With --try, first lets every listed file
back in; with --since REV, first lets back in the listed files changed since REV. Lines starting with '#' and the files under a '# kept out:' heading stay as they are."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "not-in-build.txt")
SRC = os.path.join(ROOT, "app", "target", "sources") + "/"


def read():
    head, kept, listed, section = [], [], [], "head"
    for line in open(LIST).read().splitlines():
        if line.startswith("# kept out:"):
            section = "kept"
            kept.append(line)
        elif line.startswith("# not yet in the build"):
            section = "listed"
            head.append(line)
        elif section == "kept":
            kept.append(line)
        elif section == "listed" and line and not line.startswith("#"):
            listed.append(line)
        else:
            head.append(line)
    return head, kept, listed


def write(head, kept, listed):
    # The kept-out sections come first and the "not yet" list last, so that a line added at the
    # end of the file is listed, not kept out.
    top = [l for l in head if not l.startswith("# not yet in the build")]
    heading = [l for l in head if l.startswith("# not yet in the build")]
    while top and not top[-1]:
        top.pop()
    while kept and not kept[-1]:
        kept.pop()
    with open(LIST, "w") as f:
        f.write("\n".join(top + [""] + kept + [""] + heading + sorted(set(listed))) + "\n")


def compile_errors():
    r = subprocess.run(["mvn", "-o", "-B", "process-classes"], cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set()
    for m in re.finditer(r"(?:e: file://|\[ERROR\] )(/\S+?\.(?:kt|java))", out):
        p = m.group(1)
        if p.startswith(SRC):
            bad.add(os.path.relpath(os.path.realpath(p), ROOT) if os.path.islink(p) else p[len(SRC):])
    return r.returncode, bad, out


def main():
    head, kept, listed = read()
    if "--try" in sys.argv:
        listed = []
    if "--since" in sys.argv:
        rev = sys.argv[sys.argv.index("--since") + 1]
        changed = set(subprocess.run(["git", "diff", "--name-only", rev], cwd=ROOT, capture_output=True,
                                     text=True, check=True).stdout.split())
        listed = [f for f in listed if f not in changed]
    while True:
        write(head, kept, listed)
        code, bad, out = compile_errors()
        print(f"fit: {len(listed)} listed, {len(bad)} with errors", flush=True)
        if code == 0:
            return
        if not bad:
            sys.exit(out[-6000:])
        listed += sorted(bad)


if __name__ == "__main__":
    main()
