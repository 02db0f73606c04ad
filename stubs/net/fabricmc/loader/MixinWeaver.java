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
        // Each entry is read as a config file name. Fabric also allows objects in this list, which
        // getAsString would reject.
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

    private static ClassNode node(Path file) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        return node;
    }

    private static Object value(List<AnnotationNode> annotations, String type, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (annotation.desc.endsWith(type)) return annotation.values.get(annotation.values.indexOf(key) + 1);
        }
        return null;
    }

    // Copies the mixin's methods into each target, and calls each @Inject handler before every return of
    // the method it names (TAIL, the one point used).
    private static void weave(Path classes, String name) throws Exception {
        ClassNode annotated = node(classes.resolve(name + ".class"));
        for (Object target : (List<?>) value(annotated.invisibleAnnotations, "/Mixin;", "value")) {
            String owner = ((Type) target).getInternalName();
            Path file = classes.resolve(owner + ".class");
            ClassNode mixin = new ClassNode(), node = node(file);
            annotated.accept(new ClassRemapper(mixin, new SimpleRemapper(name, owner)));
            mixin.methods.removeIf(method -> method.name.equals("<init>"));
            // A target that an earlier build wove holds the mixin's methods already.
            if (node.methods.stream().anyMatch(method -> method.name.equals(mixin.methods.get(0).name))) continue;
            for (MethodNode handler : mixin.methods) {
                Object hosts = value(handler.visibleAnnotations, "/Inject;", "method");
                for (MethodNode host : node.methods) {
                    if (!(hosts instanceof List<?> names && names.contains(host.name))) continue;
                    // ServerPlayerMixin never reads its CallbackInfo, so the handler is handed null for it.
                    for (AbstractInsnNode insn : host.instructions.toArray()) {
                        // Mixin's TAIL injects only before a method's last return; this inserts
                        // the call before every return.
                        if (insn.getOpcode() < IRETURN || insn.getOpcode() > RETURN) continue;
                        InsnList call = new InsnList();
                        call.add(new VarInsnNode(ALOAD, 0));
                        call.add(new InsnNode(ACONST_NULL));
                        call.add(new MethodInsnNode(INVOKESPECIAL, owner, handler.name, handler.desc));
                        host.instructions.insertBefore(insn, call);
                    }
                }
            }
            node.methods.addAll(mixin.methods);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            // Rewrites the class file on disk, whereas Mixin transforms classes as they load.
            Files.write(file, writer.toByteArray());
        }
    }
}
