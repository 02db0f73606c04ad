// Stand-in for Fabric Loader's mixin step: weaves the mod's mixins into the built classes, at build time.
package net.fabricmc.loader;

import static org.objectweb.asm.Opcodes.*;

import java.nio.file.*;
import java.util.List;

import com.google.gson.*;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public class MixinWeaver {

    public static void main(String[] args) throws Exception {
        Path classes = Path.of(args[0]);
        for (JsonElement config : read(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject mixins = read(classes.resolve(config.getAsString()));
            for (JsonElement mixin : mixins.getAsJsonArray("mixins")) {
                weave(classes, (mixins.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/'));
            }
        }
    }

    private static JsonObject read(Path file) throws Exception {
        return new Gson().fromJson(Files.readString(file), JsonObject.class);
    }

    private static Object value(List<AnnotationNode> annotations, String type, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/" + type + ";")) return annotation.values.get(annotation.values.indexOf(key) + 1);
        }
        return null;
    }

    // Copies the mixin's methods into each target, naming the target wherever the mixin named itself, and
    // calls each @Inject handler before every return of the method it names (TAIL, the one point used).
    private static void weave(Path classes, String name) throws Exception {
        byte[] bytes = Files.readAllBytes(classes.resolve(name + ".class"));
        ClassNode annotated = new ClassNode();
        new ClassReader(bytes).accept(annotated, 0);
        for (Object target : (List<?>) value(annotated.invisibleAnnotations, "Mixin", "value")) {
            String owner = ((Type) target).getInternalName();
            Path file = classes.resolve(owner + ".class");
            ClassNode mixin = new ClassNode();
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(new ClassRemapper(mixin, new SimpleRemapper(name, owner)), 0);
            new ClassReader(Files.readAllBytes(file)).accept(node, 0);
            mixin.methods.removeIf(method -> method.name.equals("<init>"));
            // A target that an earlier build wove holds the mixin's methods already.
            if (node.methods.stream().anyMatch(method -> method.name.equals(mixin.methods.get(0).name))) continue;
            for (MethodNode handler : mixin.methods) {
                Object hosts = value(handler.visibleAnnotations, "injection/Inject", "method");
                for (MethodNode host : node.methods) {
                    if (hosts instanceof List<?> names && names.contains(host.name)) callBeforeReturns(host, owner, handler);
                }
            }
            node.methods.addAll(mixin.methods);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            Files.write(file, writer.toByteArray());
        }
    }

    private static void callBeforeReturns(MethodNode host, String owner, MethodNode handler) {
        String info = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
        for (AbstractInsnNode insn : host.instructions.toArray()) {
            if (insn.getOpcode() < IRETURN || insn.getOpcode() > RETURN) continue;
            MethodNode call = new MethodNode();
            call.visitVarInsn(ALOAD, 0);
            call.visitTypeInsn(NEW, info);
            call.visitInsn(DUP);
            call.visitLdcInsn(host.name);
            call.visitInsn(ICONST_0);
            call.visitMethodInsn(INVOKESPECIAL, info, "<init>", "(Ljava/lang/String;Z)V", false);
            call.visitMethodInsn(INVOKESPECIAL, owner, handler.name, handler.desc, false);
            host.instructions.insertBefore(insn, call.instructions);
        }
    }
}
