// Stands in for Fabric Loader's mixin step: weaves the mod's mixins into the built classes, at build time.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinWeaver {

    private static final String CALLBACK_INFO = Type.getInternalName(CallbackInfo.class);

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement config : read(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject mixins = read(classes.resolve(config.getAsString()));
            String pkg = mixins.get("package").getAsString().replace('.', '/');
            for (JsonElement mixin : mixins.getAsJsonArray("mixins")) weave(classes, pkg + "/" + mixin.getAsString());
        }
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static Object value(List<AnnotationNode> annotations, Class<?> type, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (!annotation.desc.equals(Type.getDescriptor(type))) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
            }
        }
        return null;
    }

    // Copies the mixin's methods into each target, naming the target wherever the mixin named itself,
    // and calls each @Inject handler before every return of the method it names (only TAIL is used).
    private static void weave(Path classes, String mixinName) throws IOException {
        byte[] mixinBytes = Files.readAllBytes(classes.resolve(mixinName + ".class"));
        ClassNode annotated = new ClassNode();
        new ClassReader(mixinBytes).accept(annotated, 0);
        for (Object target : (List<?>) value(annotated.invisibleAnnotations, Mixin.class, "value")) {
            String targetName = ((Type) target).getInternalName();
            ClassNode mixin = new ClassNode();
            new ClassReader(mixinBytes).accept(new ClassRemapper(mixin, new SimpleRemapper(mixinName, targetName)), 0);
            Path file = classes.resolve(targetName + ".class");
            ClassNode node = new ClassNode();
            new ClassReader(Files.readAllBytes(file)).accept(node, 0);
            mixin.methods.removeIf(method -> method.name.equals("<init>"));
            // A target that an earlier build wove already holds the mixin's methods.
            if (node.methods.stream().anyMatch(m -> mixin.methods.stream().anyMatch(n -> n.name.equals(m.name) && n.desc.equals(m.desc)))) continue;
            for (MethodNode method : mixin.methods) {
                List<?> hosts = (List<?>) value(method.visibleAnnotations, Inject.class, "method");
                for (MethodNode host : node.methods) {
                    if (hosts != null && hosts.contains(host.name)) callBeforeReturns(host, targetName, method);
                }
            }
            node.methods.addAll(mixin.methods);
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            node.accept(writer);
            Files.write(file, writer.toByteArray());
        }
    }

    private static void callBeforeReturns(MethodNode host, String owner, MethodNode handler) {
        for (AbstractInsnNode insn : host.instructions.toArray()) {
            if (insn.getOpcode() < Opcodes.IRETURN || insn.getOpcode() > Opcodes.RETURN) continue;
            InsnList call = new InsnList();
            call.add(new VarInsnNode(Opcodes.ALOAD, 0));
            call.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
            call.add(new InsnNode(Opcodes.DUP));
            call.add(new LdcInsnNode(host.name));
            call.add(new InsnNode(Opcodes.ICONST_0));
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V"));
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, owner, handler.name, handler.desc));
            host.instructions.insertBefore(insn, call);
        }
    }
}
