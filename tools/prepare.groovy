// Build step run by gmavenplus before compiling:
// 1. unpacks every resolved AAR and puts its classes.jar (and libs/*.jar) on the class path, keeping its scope;
// 2. merges the AARs' manifests into the app's, links src/main/res with the AARs' resources through aapt,
//    writes R for com.velsatec.weathers and small R classes for every library package that reads R;
// 3. compiles src/main/java less the files named in tools/excluded.txt.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.DefaultArtifact
import groovy.xml.XmlParser
import groovy.xml.XmlNodePrinter

def base = project.basedir
def target = new File(project.build.directory)
def appPackage = 'com.velsatec.weathers'
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dir ->
    def stamp = new File(dir, '.unpacked')
    if (stamp.exists() && stamp.lastModified() >= zip.lastModified()) return
    dir.deleteDir(); dir.mkdirs()
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
    stamp.text = 'ok'
}

// ---- 1. AARs -------------------------------------------------------------------------------------
def aars = []
def extraJars = []
project.artifacts.each { a ->
    if (a.type != 'aar' && !(a.file?.name?.endsWith('.aar'))) return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    unzip(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + jar.name.replace('.jar', ''), a.version, a.scope, 'jar', null, jarHandler)
        extra.file = jar
        extraJars << extra
    }
    aars << [artifact: a, dir: dir]
}
def all = new LinkedHashSet(project.artifacts)
all.addAll(extraJars)
project.artifacts = all

// ---- 2. manifest and resources -------------------------------------------------------------------
def mainAars = aars.findAll { it.artifact.scope in ['compile', 'runtime', 'provided'] }
def gen = new File(target, 'generated-sources/r')
def merged = new File(target, 'merged')
merged.mkdirs()

def ns = new groovy.xml.Namespace('http://schemas.android.com/apk/res/android', 'android')
def parser = { new XmlParser(false, true) }
def manifest = parser().parse(new File(base, 'src/main/AndroidManifest.xml'))
def app = manifest.application[0]
def named = { node -> node.attribute(ns.name) }
def libPackages = new LinkedHashSet<String>()
mainAars.each { aar ->
    def mf = new File(aar.dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def lib = parser().parse(mf)
    libPackages << lib.@package
    lib.children().findAll { it instanceof Node && it.name() == 'uses-permission' }.each { p ->
        if (!manifest.children().find { it instanceof Node && it.name() == 'uses-permission' && named(it) == named(p) }) {
            manifest.children().add(0, p)
        }
    }
    lib.application[0]?.children()?.each { c ->
        if (!(c instanceof Node)) return
        def same = app.children().find { it instanceof Node && it.name() == c.name() && named(it) == named(c) }
        if (same == null) { app.append(c); return }
        c.children().each { cc ->
            if (cc instanceof Node && !same.children().find { it instanceof Node && named(it) == named(cc) }) same.append(cc)
        }
    }
}
def manifestText = new StringWriter()
def printer = new XmlNodePrinter(new PrintWriter(manifestText))
printer.preserveWhitespace = true
printer.print(manifest)
new File(merged, 'AndroidManifest.xml').text = manifestText.toString().replace('${applicationId}', appPackage)

// aapt (1) reads resources compiled for aapt2 only after a few rewrites.
def fixRes = { File src, File dst ->
    def stamp = new File(dst.parentFile, '.res-fixed')
    if (stamp.exists()) return
    dst.deleteDir()
    def macros = [:]
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
            f.getText('UTF-8').findAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { m, n, val -> macros[n] = val.trim() }
        }
    }
    src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = src.toPath().relativize(f.toPath()).toString()
        // qualifiers newer than Debian's framework-res.apk (API 29) name attributes it lacks
        def api = (f.parentFile.name =~ /-v(\d+)/)
        if (api.find() && api.group(1).toInteger() > 29) return
        def out = new File(dst, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def t = f.getText('UTF-8')
        if (t.contains('@macro/')) macros.each { n, val -> t = t.replace("@macro/$n\"", val + '"').replace("@macro/$n<", val + '<') }
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            t = t.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            // items that name resources of framework versions newer than Debian's framework-res.apk
            t = t.replaceAll(/(?s)\s*<item name="android:lStar"[^>]*>[^<]*<\/item>/, '')
            t = t.replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            t = t.replaceAll(/(?s)\s*<item name="[^"]+"[^>]*>@android:color\/system_[^<]*<\/item>/, '')
            // duplicate attrs inside one declare-styleable
            t = t.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { m, open, body, close ->
                def seen = [] as Set
                open + body.replaceAll(/(?s)<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:\/>|[^\/]>.*?<\/attr>)/) { a, n -> seen.add(n) ? a : '' } + close
            }
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
            t = t.replaceAll(/android:lStar="[^"]*"/, '')
            t = t.replaceAll(/@android:color\/system_[a-z0-9_]+/, '#ff808080')
        }
        out.setText(t, 'UTF-8')
    }
    dst.mkdirs()
    stamp.text = 'ok'
}
def resDirs = [new File(base, 'src/main/res')]
mainAars.each { aar ->
    def res = new File(aar.dir, 'res')
    if (res.directory && res.list().length > 0) {
        def fixed = new File(aar.dir, 'res-aapt')
        fixRes(res, fixed)
        resDirs << fixed
    }
}
def assetDirs = [new File(base, 'src/main/assets')] + mainAars.collect { new File(it.dir, 'assets') }
def assets = new File(merged, 'assets')
assets.deleteDir(); assets.mkdirs()
assetDirs.findAll { it.directory }.each { d ->
    d.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(assets, d.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs(); out.bytes = f.bytes
    }
}

gen.deleteDir(); gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(merged, 'AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', gen.path, '-F', apk.path, '-A', assets.path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(err, err)
proc.waitFor()
if (proc.exitValue() != 0) {
    throw new RuntimeException("aapt failed:\n" + err.toString().readLines().findAll { !it.contains('skipping') }.take(80).join('\n'))
}
def rFile = new File(gen, appPackage.replace('.', '/') + '/R.java')
def rText = rFile.text.replace('public static final class', 'public static class')
// android:lStar (API 31) is not in Debian's framework-res, so its styleable index is missing; androidx.core
// reads it for every colour state list: it names the library's own lStar attribute (the same lightness)
rText = rText.replace('public static class styleable {', 'public static class styleable {\n        public static final int ColorStateListItem_android_lStar = styleable.ColorStateListItem_lStar;')
rFile.text = rText
def types = (rText =~ /public static class (\w+)/).collect { it[1] }

// Library packages read R through small classes whose nested classes extend the app's.
def readers = new File(base, 'tools/r-packages.txt').readLines()*.trim().findAll { it && !it.startsWith('#') }
(libPackages + readers).findAll { it != appPackage }.each { pkg ->
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    if (f.exists()) return
    f.parentFile.mkdirs()
    f.text = "package ${pkg};\n\npublic final class R {\n" +
        types.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n"
}

// Robolectric finds the manifest, resources and assets through this file on the test class path.
def testRes = new File(target, 'generated-test-resources/com/android/tools')
testRes.mkdirs()
new File(testRes, 'test_config.properties').text =
    "android_merged_manifest=${new File(merged, 'AndroidManifest.xml').path}\n" +
    "android_resource_apk=${apk.path}\n" +
    "android_merged_assets=${assets.path}\n" +
    "android_custom_package=${appPackage}\n"
project.addTestResource(new org.apache.maven.model.Resource(directory: new File(target, 'generated-test-resources').path))

// ---- 3. sources ------------------------------------------------------------------------------------
def javaRoot = new File(base, 'src/main/java')
def excluded = new File(base, 'tools/excluded.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def filtered = new File(target, 'java-src')
filtered.deleteDir()
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaRoot.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel) || excluded.any { it.endsWith('/') && rel.startsWith(it) }) return
    def out = new File(filtered, rel)
    out.parentFile.mkdirs()
    java.nio.file.Files.createLink(out.toPath(), f.toPath())
}
project.compileSourceRoots.remove(javaRoot.path)
project.addCompileSourceRoot(filtered.path)
project.addCompileSourceRoot(gen.path)
// stand-ins for outside code and servers that cannot be had (see the note at the top of each file)
project.addCompileSourceRoot(new File(base, 'stubs').path)
