#!/usr/bin/env python3
"""Point the tree's Hilt generated classes (Hilt_X and the renamed copies) at hilt-android 2.57.1.

The decompiled Hilt_ classes name Hilt's runtime under mangled packages (hiltinternal., iv., az.f_2 ...),
under renamed copies in com.dalreren.perftest (ComponentHolder, ComponentManager, ContextFlags ...) and
call its members under other names (createLayoutInflaterContext, unwrapActivity, UnsafeCasts.cast ...).
Each rule below maps one such name to the class or member that hilt-android/hilt-core 2.57.1 have
(checked with javap); nothing else in a file is touched.

usage: mend-hilt.py FILE...   (rewrites the files in place, prints the ones changed)
"""
import re
import sys

REAL = {
    'holder': 'dagger.hilt.internal.GeneratedComponentManagerHolder',
    'vmf': 'dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
    'sshh': 'dagger.hilt.android.internal.managers.SavedStateHandleHolder',
    'ocal': 'androidx.activity.contextaware.OnContextAvailableListener',
    'pre': 'dagger.hilt.internal.Preconditions',
    'fcm': 'dagger.hilt.android.internal.managers.FragmentComponentManager',
    'fix': 'dagger.hilt.android.flags.FragmentGetContextFix',
    'casts': 'dagger.hilt.internal.UnsafeCasts',
}

# imported name -> (kind, simple name used in the file)
IMPORTS = {
    'com.dalreren.perftest.ComponentHolder': 'holder',
    'hiltinternal.GeneratedComponentHolder': 'holder',
    'dz.c_2': 'holder',
    'com.dalreren.perftest.HiltViewModelFactory': 'vmf',
    'hiltlifecycle.HiltViewModelFactories': 'vmf',
    'lifecycle.HiltViewModelFactories': 'vmf',
    'hiltviewmodel.HiltViewModelFactories': 'vmf',
    'fv.HiltViewModelFactory': 'vmf',
    'viewmodelsupport.HiltViewModelFactory': 'vmf',
    'dagger.hilt.android.internal.lifecycle.HiltViewModelFactory': 'vmf',
    'com.dalreren.perftest.SavedStateHandleHolder': 'sshh',
    'com.dalreren.perftest.OnContextAvailableListener': 'ocal',
    'com.dalreren.perftest.Preconditions': 'pre',
    'iv.Preconditions': 'pre',
    'dz.d_2': 'pre',
    'com.dalreren.perftest.ComponentManager': 'fcm',
    'az.f_2': 'fcm',
    'com.dalreren.perftest.ContextFlags': 'fix',
    'com.dalreren.perftest.ComponentContextFlags': 'fix',
    'hiltcontext.ContextHelper': 'fix',
    'cv.ContextUtils': 'fix',
    'contextsupport.ContextUtils': 'fix',
    'hiltflags.GetContextFixChecker': 'fix',
    'iv.ObjectCasts': 'casts',
    'injection.ObjectCasts': 'casts',
    'dz.e_2': 'casts',
    'com.dalreren.perftest.StateChecks': 'pre',
    'com.dalreren.perftest.jfa': 'pre',
    'com.dalreren.perftest.sq3': 'vmf',
    'com.dalreren.perftest.aee': 'casts',
    'com.dalreren.perftest.Checks': 'pre',
    'com.dalreren.perftest.StatePreconditions': 'pre',
    'com.dalreren.perftest.ComponentManagerHolder': 'holder',
    'com.dalreren.perftest.GeneratedComponentManager': 'holder',
    'com.dalreren.perftest.UnsafeCasts': 'casts',
    'com.dalreren.perftest.UncheckedCasts': 'casts',
    'com.dalreren.perftest.Casts': 'casts',
    'com.dalreren.perftest.CastHelper': 'casts',
    'com.dalreren.perftest.ViewModelFactories': 'vmf',
    'com.dalreren.perftest.FragmentViewModelFactories': 'vmf',
    'com.dalreren.perftest.ViewModelFactoryHelper': 'vmf',
    'com.dalreren.perftest.HiltContextChecker': 'fix',
}
PERFTEST = 'com.dalreren.perftest'

# members called under other names, per real class
FCM_WRAP = r'(?:createContextWrapper|createLayoutInflaterContext|createLayoutInflater|createInflaterContextWrapper|createInflaterContext|wrapInflaterContext|wrapContext|b|c)'
FCM_FIND = r'(?:findActivity|unwrapActivity|getActivityFromWrapper|getActivity|d)'


def simple(fqn):
    return fqn.rsplit('.', 1)[1]


def same_package_imports(text):
    """Files of com.dalreren.perftest name the renamed copies there without an import: add the
    import that the rules below then rewrite (only for names the file uses as Type.member or as a type)."""
    if not re.search(r'^package %s;' % re.escape(PERFTEST), text, re.M):
        return text
    code = re.sub(r'//[^\n]*|/\*.*?\*/', '', text, flags=re.S)
    add = []
    for fqn in IMPORTS:
        if not fqn.startswith(PERFTEST + '.'):
            continue
        name = simple(fqn)
        if re.search(r'^import [\w.]+\.%s;' % name, text, re.M):
            continue
        if re.search(r'(?<![\w.])%s\b(?!\s*\()' % name, code) and not re.search(r'\b(?:class|interface) %s\b' % name, code):
            add.append('import %s;' % fqn)
    if not add:
        return text
    m = list(re.finditer(r'^import [^\n]*\n', text, re.M))
    at = m[-1].end() if m else re.search(r'^package [^\n]*\n', text, re.M).end()
    return text[:at] + ''.join(a + '\n' for a in add) + text[at:]


def mend(text):
    text = same_package_imports(text)
    is_activity = 'ActivityComponentManager' in text
    kinds = {}
    lines = text.split('\n')
    out = []
    seen = set()
    for line in lines:
        m = re.match(r'import ([\w.]+);\s*$', line)
        if m:
            fqn = m.group(1)
            if fqn in IMPORTS:
                kind = IMPORTS[fqn]
                kinds.setdefault(kind, set()).add(simple(fqn))
                line = 'import %s;' % REAL[kind]
            if line.startswith('import '):
                if line in seen:
                    continue
                seen.add(line)
        out.append(line)
    text = '\n'.join(out)
    # jadx-style `@Override // pkg.Type` notes name the same classes by their full names
    for fqn, kind in IMPORTS.items():
        text = re.sub(r'(?<![\w.])%s\b' % re.escape(fqn), REAL[kind], text)

    def sub_name(kind, pattern, repl):
        nonlocal text
        for name in kinds.get(kind, ()):
            text = re.sub(pattern % re.escape(name), repl, text)

    # GeneratedComponentManagerHolder
    sub_name('holder', r'\b%s\b', simple(REAL['holder']))
    # DefaultViewModelFactories.getActivityFactory / getFragmentFactory
    vm = 'getActivityFactory' if is_activity else 'getFragmentFactory'
    sub_name('vmf', r'\b%s\.\w+\(', 'DefaultViewModelFactories.%s(' % vm)
    extra = []
    if re.search(r'\bzy\.a_2\.', text):
        extra.append(REAL['vmf'])
    if re.search(r'\bwy\.a_2\.', text):
        extra.append(REAL['fix'])
    text = re.sub(r'\bzy\.a_2\.\w+\(', 'DefaultViewModelFactories.%s(' % vm, text)
    # FragmentGetContextFix
    sub_name('fix', r'\b%s\.\w+\(', 'FragmentGetContextFix.isFragmentGetContextFixDisabled(')
    text = re.sub(r'\bwy\.a_2\.\w+\(', 'FragmentGetContextFix.isFragmentGetContextFixDisabled(', text)
    # UnsafeCasts.unsafeCast
    sub_name('casts', r'\b%s\.(<[^>]*>)?\w+\(', r'UnsafeCasts.\1unsafeCast(')
    text = re.sub(r'\bUnsafeCasts\.(<[^>]*>)?(?:cast|uncheckedCast|a)\(', r'UnsafeCasts.\1unsafeCast(', text)
    # Preconditions.checkState
    sub_name('pre', r'\b%s\.c\(', 'Preconditions.checkState(')
    sub_name('pre', r'\b%s\.(?=checkState|checkArgument|checkNotNull)', 'Preconditions.')
    # FragmentComponentManager
    fcm_names = set(kinds.get('fcm', ())) | {'FragmentComponentManager'}
    for name in fcm_names:
        n = re.escape(name)
        text = re.sub(r'\b%s\.%s\(' % (n, FCM_WRAP), 'FragmentComponentManager.createContextWrapper(', text)
        text = re.sub(r'\b%s\.%s\(' % (n, FCM_FIND), 'FragmentComponentManager.findActivity(', text)
        text = re.sub(r'\b%s\b' % n, 'FragmentComponentManager', text)
    # SavedStateHandleHolder members (activities)
    if is_activity:
        text = re.sub(r'componentManager\(\)\.b\(\)', 'componentManager().getSavedStateHandleHolder()', text)
        text = re.sub(r'\b(holder|savedStateHandleHolder)\.(?:b|isEmpty|isInUse|isInitialized|needsExtras)\(\)',
                      r'\1.isInvalid()', text)
        text = re.sub(r'\b(holder|savedStateHandleHolder)\.(?:c|initialize)\(', r'\1.setExtras(', text)
        text = re.sub(r'\b(holder|savedStateHandleHolder)\.(?:a|release|clearExtras)\(\)', r'\1.clear()', text)
    # fully qualified mangled names (zy.a_2, wy.a_2) get an import beside the other Hilt ones
    for fqn in extra:
        anchor = 'import %s;' % REAL['fcm']
        if 'import %s;' % fqn not in text and anchor in text:
            text = text.replace(anchor, anchor + '\nimport %s;' % fqn, 1)
    # the simple names that the imports were rewritten to
    for kind, names in kinds.items():
        real = simple(REAL[kind])
        for name in names:
            if name != real and kind not in ('vmf', 'fix', 'casts', 'pre', 'fcm', 'holder'):
                text = re.sub(r'\b%s\b' % re.escape(name), real, text)
    return text


def main():
    for path in sys.argv[1:]:
        with open(path, encoding='utf-8') as f:
            old = f.read()
        new = mend(old)
        if new != old:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
            print(path)


if __name__ == '__main__':
    main()
