/*
 * Wraps ButterKnife's annotation processor so that it writes no generated source for a type name
 * whose source is already part of the compilation. init hands the environment to the delegate,
 * then swaps the delegate's private filer field for a SkippingFiler. Every other processor call is
 * passed straight through. When the delegate asks for a source file, SkippingFiler looks the name
 * up. If that type has a source tree here, it returns a Discard object whose output goes to memory
 * and is dropped, so no second copy of the type reaches the compiler.
 */
package butterknife.skipexisting;

import butterknife.compiler.ButterKnifeProcessor;
import com.sun.source.util.Trees;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.FileObject;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

/** Runs ButterKnife's processor, but keeps a *_ViewBinding whose hand-written source is part of the compile. */
public final class SkipExistingButterKnifeProcessor extends AbstractProcessor {
    /**
     * Created with this processor and given the same environment in init.
     */
    private final ButterKnifeProcessor delegate = new ButterKnifeProcessor();

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        super.init(env);
        delegate.init(env);
        try {
            // This runs after delegate.init, so whatever init stored in the field is replaced; a
            // missing field or denied access fails init with IllegalStateException.
            Field f = ButterKnifeProcessor.class.getDeclaredField("filer");
            f.setAccessible(true);
            f.set(delegate, new SkippingFiler(env));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Set<String> getSupportedOptions() {
        return delegate.getSupportedOptions();
    }

    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return delegate.getSupportedAnnotationTypes();
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        return delegate.process(annotations, round);
    }

    static final class SkippingFiler implements Filer {
        private final ProcessingEnvironment env;
        private final Filer filer;
        private final Trees trees;

        SkippingFiler(ProcessingEnvironment env) {
            this.env = env;
            this.filer = env.getFiler();
            this.trees = Trees.instance(env);
        }

        @Override
        public JavaFileObject createSourceFile(CharSequence name, Element... originating) throws IOException {
            TypeElement existing = env.getElementUtils().getTypeElement(name);
            // getPath finds a tree only for elements that come from source in this compile, so a
            // type known only from a class file is still generated normally.
            if (existing != null && trees.getPath(existing) != null) {
                return new Discard(name.toString());
            }
            return filer.createSourceFile(name, originating);
        }

        @Override
        public JavaFileObject createClassFile(CharSequence name, Element... originating) throws IOException {
            return filer.createClassFile(name, originating);
        }

        @Override
        public FileObject createResource(JavaFileManager.Location location, CharSequence pkg, CharSequence relativeName,
                                         Element... originating) throws IOException {
            return filer.createResource(location, pkg, relativeName, originating);
        }

        @Override
        public FileObject getResource(JavaFileManager.Location location, CharSequence pkg, CharSequence relativeName)
                throws IOException {
            return filer.getResource(location, pkg, relativeName);
        }
    }

    static final class Discard extends SimpleJavaFileObject {
        Discard(String name) {
            super(URI.create("discard:///" + name.replace('.', '/') + ".java"), Kind.SOURCE);
        }

        @Override
        public Writer openWriter() {
            // A new buffer per call, held by nothing here, so what the delegate writes is lost.
            return new StringWriter();
        }

        @Override
        public OutputStream openOutputStream() {
            return new java.io.ByteArrayOutputStream();
        }

        @Override
        public boolean delete() {
            // Reports success with nothing to remove.
            return true;
        }
    }
}
