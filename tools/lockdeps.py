#!/usr/bin/env python3
"""Writes the flat, pinned dependency lists of android-deps and android-test-deps.

Maven cannot resolve androidx's AAR graphs by itself (untyped AAR dependencies,
exact version ranges), so this resolves the closure the way Gradle does: the
highest version wins, a POM's dependencyManagement counts as a constraint, and a
Kotlin multiplatform root module stands for its -android / -jvm artifact.
POMs are fetched only through `mvn dependency:resolve`. Run by hand after
editing deps.in; the build itself reads only the lists it writes.

deps.in lines: `main G:A:V`, `test G:A:V`, `pin G:A:V` (this version, always),
`skip G:A` (left out with what only it brings).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-]", v)]


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(gavs, strict=True):
    gavs = [x for x in dict.fromkeys(gavs) if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    while gavs:
        out = fetch_batch(gavs, strict)
        if out is True:
            return
        missing = {tuple(m[:2]) + (m[3],) for m in re.findall(r"([\w.\-]+):([\w.\-]+):(pom):([\w.\-]+)", out)}
        if not missing & set(gavs):
            return
        gavs = [x for x in gavs if x not in missing]


def fetch_batch(gavs, strict):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        r = subprocess.run(["mvn", "-q", "-B", "dependency:resolve", "-f", os.path.join(d, "pom.xml")],
                           capture_output=True, text=True)
        if r.returncode and not strict:
            return r.stdout
        if r.returncode:
            missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
            sys.exit("lockdeps: cannot fetch " + " ".join(":".join(x) for x in missing) + "\n" + r.stdout[-3000:])
        return True


def strip(tag):
    return tag.split("}")[-1]


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            fetch([key])
            cls.cache[key] = Pom(g, a, v)
        return cls.cache[key]

    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        for el in root.iter():
            el.tag = strip(el.tag)
        self.g, self.a, self.v = g, a, v
        self.packaging = (root.findtext("packaging") or "jar").strip()
        parent = root.find("parent")
        self.parent = None
        if parent is not None:
            self.parent = Pom.get(parent.findtext("groupId"), parent.findtext("artifactId"), parent.findtext("version"))
        self.props = dict(self.parent.props) if self.parent else {}
        for p in root.findall("properties/*"):
            self.props[p.tag] = (p.text or "").strip()
        self.props.update({"project.version": v, "pom.version": v, "version": v, "project.groupId": g})
        self.managed = dict(self.parent.managed) if self.parent else {}
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(d.findtext(t)) for t in ("groupId", "artifactId", "version"))
            if d.findtext("scope") == "import":
                self.managed.update(Pom.get(dg, da, dv).managed)
            elif dv:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall("dependencies/dependency"):
            if d.findtext("scope") in ("test", "provided", "system") or d.findtext("optional") == "true":
                continue
            dg, da = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId"))
            dv = self.sub(d.findtext("version")) or self.managed.get((dg, da))
            self.deps.append((dg, da, dv.strip("[]").split(",")[0]))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()

    @property
    def redirect(self):
        return any(dg == self.g and da in (self.a + "-android", self.a + "-jvm") for dg, da, _ in self.deps)


def closure(roots, pins, skips):
    chosen, constraints, missing = {}, {}, set()
    queue = [(g, a, v, True) for g, a, v in roots]
    while queue:
        best = {}
        for g, a, v, need in queue:
            if (g, a) in skips:
                continue
            v = pins.get((g, a), v)
            cur = best.get((g, a)) or (chosen.get((g, a)), False)
            if (g, a, v) not in missing and (cur[0] is None or vkey(v) > vkey(cur[0])):
                best[(g, a)] = (v, need)
        best = {k: x for k, x in best.items() if chosen.get(k) != x[0]}
        if not best:
            break
        fetch([(g, a, v) for (g, a), (v, _) in best.items()], strict=False)
        nxt = []
        for (g, a), (v, need) in best.items():
            if not os.path.exists(pom_path(g, a, v)):
                if need:
                    sys.exit(f"lockdeps: {g}:{a}:{v} is not served; add a pin or root in deps.in")
                missing.add((g, a, v))
                continue
            chosen[(g, a)] = v
            pom = Pom.get(g, a, v)
            nxt += [(dg, da, dv, True) for dg, da, dv in pom.deps]
            for k, mv in pom.managed.items():
                if k[0].startswith("androidx.") and (k not in constraints or vkey(mv) > vkey(constraints[k])):
                    constraints[k] = mv
        for k, mv in constraints.items():
            if k in chosen and vkey(mv) > vkey(chosen[k]):
                nxt.append((k[0], k[1], mv, False))
        queue = nxt
    out = []
    for (g, a), v in sorted(chosen.items()):
        pom = Pom.get(g, a, v)
        if pom.redirect or pom.packaging == "pom":
            continue
        out.append((g, a, v, "aar" if pom.packaging == "aar" else "jar"))
    return out


def render(deps):
    return "".join(
        f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v, t in deps)


def write(module, deps):
    path = os.path.join(ROOT, module, "pom.xml")
    text = open(path).read()
    text = re.sub(r"(<!-- BEGIN GENERATED by tools/lockdeps.py -->\n).*?(    <!-- END GENERATED -->)",
                  lambda m: m.group(1) + render(deps) + m.group(2), text, flags=re.S)
    open(path, "w").write(text)


def main():
    roots = {"main": [], "test": []}
    pins, skips = {}, set()
    for line in open(os.path.join(ROOT, "deps.in")):
        line = line.split("#")[0].split()
        if not line:
            continue
        kind, coord = line
        parts = coord.split(":")
        if kind == "skip":
            skips.add(tuple(parts))
        elif kind == "pin":
            pins[(parts[0], parts[1])] = parts[2]
        else:
            roots[kind].append(tuple(parts))
    main_deps = closure(roots["main"], pins, skips)
    have = {(g, a) for g, a, _, _ in main_deps}
    test_deps = [d for d in closure(roots["main"] + roots["test"], pins, skips) if (d[0], d[1]) not in have]
    write("android-deps", main_deps)
    write("android-test-deps", test_deps)
    print(f"lockdeps: {len(main_deps)} main, {len(test_deps)} test")


if __name__ == "__main__":
    main()
