// Runs in generate-sources (gmavenplus). Maven puts no AAR on a class path, and no Android build
// runs here, so this script:
//  1. unpacks each resolved AAR once and puts its classes.jar on the class path in its place,
//     jetified where it refers to the old support library;
//  2. patches a copy of each AAR's res for Debian's aapt 1, then runs aapt over the app's res and
//     theirs, making R for the app and for each library package, and the resource apk with the app's assets;
//  3. writes com/android/tools/test_config.properties, where Robolectric finds the resources;
//  4. links the Kotlin files that are not on the exclude list into kotlin-src for kotlinc.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def out = new File(project.build.directory)
def aars = new File(out, 'aars')
def resDirs = []
def packages = []

// SmartRefreshLayout's AARs are built against the old support library; as Android's build does
// with jetifier, their references are rewritten to the AndroidX classes.
def supportToAndroidx = [
        'android/support/annotation/'                    : 'androidx/annotation/',
        'android/support/v4/app/'                        : 'androidx/fragment/app/',
        'android/support/v4/content/'                    : 'androidx/core/content/',
        'android/support/v4/view/animation/'             : 'androidx/interpolator/view/animation/',
        'android/support/v4/view/ViewPager'              : 'androidx/viewpager/widget/ViewPager',
        'android/support/v4/view/'                       : 'androidx/core/view/',
        'android/support/v4/widget/'                     : 'androidx/core/widget/',
        'android/support/v7/widget/'                     : 'androidx/recyclerview/widget/',
        'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
        'android/support/design/widget/AppBarLayout'     : 'com/google/android/material/appbar/AppBarLayout',
]
def remapper = new org.objectweb.asm.commons.Remapper() {
    @Override
    String map(String name) {
        def e = supportToAndroidx.find { name.startsWith(it.key) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
def jetify = { File jar ->
    def entries = [:]
    new java.util.zip.ZipFile(jar).withCloseable { zip ->
        zip.entries().findAll { !it.directory }.each { e -> entries[e.name] = zip.getInputStream(e).bytes }
    }
    if (!entries.values().any { new String(it, 'ISO-8859-1').contains('android/support/') }) return
    new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).withCloseable { zip ->
        entries.each { name, bytes ->
            if (name.endsWith('.class')) {
                def writer = new org.objectweb.asm.ClassWriter(0)
                new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(writer, remapper), 0)
                bytes = writer.toByteArray()
            }
            zip.putNextEntry(new java.util.zip.ZipEntry(name))
            zip.write(bytes)
            zip.closeEntry()
        }
    }
}

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'classes.jar').exists()) {
        new java.util.zip.ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def target = new File(dir, e.name)
                target.parentFile.mkdirs()
                target.bytes = zip.getInputStream(e).bytes
                // the patched copy of res is what aapt reads
                if (e.name.startsWith('res/')) {
                    def copy = new File(dir, 'res-patched/' + e.name.substring(4))
                    copy.parentFile.mkdirs()
                    copy.bytes = target.bytes
                }
            }
        }
        def patched = new File(dir, 'res-patched')
        if (patched.isDirectory()) {
            patched.eachFileRecurse { f ->
                if (!f.name.endsWith('.xml')) return
                def text = f.getText('UTF-8')
                def fixed = text
                if (f.parentFile.name.startsWith('values')) {
                    fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    fixed = fixed.replaceAll(/<attr [^>]*name="android:[^>]*>/) { it.replaceAll(/\s+format="[^"]*"/, '') }
                } else {
                    fixed = fixed.replace('"@id/', '"@+id/')
                }
                if (fixed != text) f.setText(fixed, 'UTF-8')
            }
        }
    }
    def jar = new File(dir, 'classes.jar')
    if (!new File(dir, 'jetified').exists()) {
        jetify(jar)
        new File(dir, 'jetified').text = ''
    }
    def handler = new DefaultArtifactHandler('aar')
    handler.addedToClasspath = true
    handler.extension = 'jar'
    a.artifactHandler = handler
    a.file = new File(dir, 'classes.jar')
    def patched = new File(dir, 'res-patched')
    if (patched.isDirectory() && patched.list().length > 0) resDirs << patched
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(out, 'generated-sources/r')
gen.mkdirs()
def apk = new File(out, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', new File(base, 'src/main/res').path, '-A', new File(base, 'src/main/assets').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', gen.path, '-F', apk.path]
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def config = new File(out, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=me.brarodex.youtochat\n"

// kotlinc takes every compile source root whole, so it reads src/main/java only through
// kotlin-src and -Xjava-source-roots; javac names its roots itself.
project.compileSourceRoots.remove(new File(base, 'src/main/java').path)
def compiler = project.build.plugins.find { it.artifactId == 'maven-compiler-plugin' }
def excludes = compiler.executions.find { it.id == 'java-compile' }.configuration.getChild('excludes').children.collect { it.value }
def glob = { String p -> ~('^' + p.replace('.', '\\.').replace('**/', '\u0000').replace('*', '[^/]*').replace('\u0000', '(.*/)?') + '$') }
def patterns = excludes.collect { glob(it) }
def kotlinSrc = new File(out, 'kotlin-src')
kotlinSrc.deleteDir()
kotlinSrc.mkdirs()
def javaRoot = new File(base, 'src/main/java')
javaRoot.eachFileRecurse { f ->
    if (!f.name.endsWith('.kt')) return
    def rel = javaRoot.toPath().relativize(f.toPath()).toString()
    if (patterns.any { rel ==~ it }) return
    def link = new File(kotlinSrc, rel)
    link.parentFile.mkdirs()
    java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
}
