// Build step run by gmavenplus in generate-sources (see pom.xml):
// 1. puts each resolved AAR's classes.jar on the classpath (Maven alone never does; SmartRefreshLayout's
//    support-library references are pointed at AndroidX),
// 2. compiles against a copy of android-all without its Kotlin 1.9 module files,
// 3. copies src/main/java into target/app-src, leaving out the files README.md lists as left out,
// 4. runs Debian's aapt1 over the app's and the libraries' res: R.java for every package, and the
//    resource apk that Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
aarRoot.mkdirs()

def unzip = { File zip, File dir ->
    def zf = new ZipFile(zip)
    zf.entries().each { e ->
        def out = new File(dir, e.name)
        if (e.isDirectory()) { out.mkdirs() } else {
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
    zf.close()
}

// SmartRefreshLayout's AARs are built against the old support library: point them at AndroidX.
def supportToX = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/animation/': 'androidx/interpolator/view/animation/',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
]
def remapper = new Remapper() {
    String map(String name) {
        def e = supportToX.find { name.startsWith(it.key) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
def jetify = { File jar ->
    def tmp = new File(jar.path + '.tmp')
    def zf = new ZipFile(jar)
    def zos = new ZipOutputStream(new FileOutputStream(tmp))
    zf.entries().each { e ->
        zos.putNextEntry(new ZipEntry(e.name))
        if (e.name.endsWith('.class')) {
            def cw = new ClassWriter(0)
            new ClassReader(zf.getInputStream(e)).accept(new ClassRemapper(cw, remapper), 0)
            zos.write(cw.toByteArray())
        } else if (!e.isDirectory()) zos << zf.getInputStream(e)
        zos.closeEntry()
    }
    zos.close(); zf.close()
    tmp.renameTo(jar)
}

def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.language = 'java'
def resDirs = []
def packages = []
project.artifacts.each { a ->
    if (a.type == 'aar') {
        def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir(); dir.mkdirs()
            unzip(a.file, dir)
            def res = new File(dir, 'res')
            if (res.isDirectory()) {
                // aapt1 can't read some aapt2 forms: <id name="x"/>, format= on an android: attr, @id before @+id
                res.eachFileRecurse { f ->
                    if (!f.name.endsWith('.xml')) return
                    def t = f.getText('UTF-8')
                    def n = t
                    if (f.parentFile.name.startsWith('values')) {
                        n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                             .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                             .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                    } else {
                        // aapt1 wants an id defined before a layout refers to it
                        n = t.replaceAll(/"@id\//, '"@+id/')
                    }
                    if (n != t) f.setText(n, 'UTF-8')
                }
            }
            def classes = new File(dir, 'classes.jar')
            if (a.groupId == 'io.github.scwang90' && classes.exists()) jetify(classes)
            new File(dir, '.done').text = 'ok'
        }
        def jar = new File(dir, 'classes.jar')
        if (!jar.exists()) {
            jar.parentFile.mkdirs()
            new ZipOutputStream(new FileOutputStream(jar)).close()
        }
        a.file = jar
        a.artifactHandler = handler
        def res = new File(dir, 'res')
        def rtxt = new File(dir, 'R.txt')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        if (rtxt.exists() && rtxt.length() > 0) {
            def m = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
            if (m.find()) packages << m.group(1)
        }
    } else if (a.artifactId == 'android-all') {
        def stripped = new File(target, 'android-all-compile.jar')
        if (!stripped.exists()) {
            def zf = new ZipFile(a.file)
            def zos = new ZipOutputStream(new FileOutputStream(stripped))
            zf.entries().each { e ->
                if (e.name.startsWith('META-INF/') && e.name.endsWith('.kotlin_module')) return
                zos.putNextEntry(new ZipEntry(e.name))
                if (!e.isDirectory()) zos << zf.getInputStream(e)
                zos.closeEntry()
            }
            zos.close(); zf.close()
        }
        a.file = stripped
    }
}

// Sources: everything under src/main/java but the files README.md lists under "Files left out".
def leftOut = [] as Set
def inList = false
new File(base, 'README.md').eachLine('UTF-8') { line ->
    if (line.startsWith('## ')) inList = line.startsWith('## Files left out')
    else if (inList) {
        def m = (line =~ /^- `(src\/main\/java\/[^`]+)`/)
        if (m.find()) leftOut << m.group(1)
    }
}
def src = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
appSrc.deleteDir()
src.eachFileRecurse { f ->
    if (f.isFile()) {
        def rel = 'src/main/java/' + src.toPath().relativize(f.toPath()).toString()
        if (!leftOut.contains(rel)) {
            def out = new File(appSrc, rel.substring('src/main/java/'.length()))
            out.parentFile.mkdirs()
            out.bytes = f.bytes
        }
    }
}
def gen = new File(target, 'generated-sources/r')
gen.deleteDir(); gen.mkdirs()
project.compileSourceRoots.clear()
project.addCompileSourceRoot(appSrc.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
project.addCompileSourceRoot(gen.path)

// aapt1 at API 29 (Debian's framework-res): R for the app and each library, and the resource apk.
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', gen.path, '-F', new File(target, 'resources.ap_').path]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
def extra = packages.findAll { it != 'com.tf.happycamera' }.unique()
if (extra) cmd += ['--extra-packages', extra.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}
