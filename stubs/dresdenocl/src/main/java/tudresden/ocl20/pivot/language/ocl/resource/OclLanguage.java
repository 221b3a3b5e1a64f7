// Stand-in for Dresden OCL's EMFText "ocl" language plug-in (not rebuilt): OCL files as package and context declarations, constraint bodies kept as text.
package tudresden.ocl20.pivot.language.ocl.resource;

import static org.emftext.access.language.MetaModel.add;
import static org.emftext.access.language.MetaModel.set;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.emftext.access.language.LocationMap;
import org.emftext.access.language.MetaModel;
import org.emftext.access.language.TextLanguage;
import org.emftext.access.language.TextSyntaxException;
import org.emftext.access.language.TokenStream;
import org.emftext.access.language.Tokenizer.Kind;

import tudresden.ocl20.pivot.language.ocl.AttributeContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.ClassifierContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.InitOrDeriveValueCS;
import tudresden.ocl20.pivot.language.ocl.OperationContextDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.OperationDefinitionInContextCS;
import tudresden.ocl20.pivot.language.ocl.PackageDeclarationCS;
import tudresden.ocl20.pivot.language.ocl.TypePathNameCS;

/**
 * file = ["package" path] {context} ["endpackage"] ;
 * context = "context" path ( "(" ... ")" [":" type] | ":" type ("init" | "derive") ":" expression
 * {("init" | "derive") ":" expression} | [":" type] ) {clause} ;
 * clause = ("inv" | "def" | "pre" | "post" | "body") [name] ":" expression. An expression runs
 * up to the next clause, context or endpackage.
 */
public class OclLanguage extends TextLanguage {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("package", "endpackage",
			"context", "inv", "def", "pre", "post", "body", "init", "derive", "let", "in", "if", "then", "else",
			"endif", "and", "or", "xor", "not", "implies", "self", "result", "true", "false", "null", "invalid"));
	private static final Set<String> CLAUSES = new HashSet<String>(Arrays.asList("inv", "def", "pre", "post",
			"body", "init", "derive", "context", "endpackage"));

	private static final MetaModel MODEL = new MetaModel("ocl");
	private static final EClass PACKAGE_DECLARATION = MODEL.eClass("PackageDeclarationCS", false);
	private static final EClass CONTEXT_DECLARATION = MODEL.eClass("ContextDeclarationCS", true);
	private static final EClass CLASSIFIER_CONTEXT = MODEL.eClass("ClassifierContextDeclarationCS", false,
			CONTEXT_DECLARATION);
	private static final EClass OPERATION_CONTEXT = MODEL.eClass("OperationContextDeclarationCS", false,
			CONTEXT_DECLARATION);
	private static final EClass ATTRIBUTE_CONTEXT = MODEL.eClass("AttributeContextDeclarationCS", false,
			CONTEXT_DECLARATION);
	private static final EClass OPERATION_DEFINITION = MODEL.eClass("OperationDefinitionInContextCS", false);
	private static final EClass TYPE_PATH_NAME = MODEL.eClass("TypePathNameCS", false);
	private static final EClass INIT_OR_DERIVE_VALUE = MODEL.eClass("InitOrDeriveValueCS", false);

	static {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		MODEL.attribute(PACKAGE_DECLARATION, "pathName", ecore.getEString());
		MODEL.containment(PACKAGE_DECLARATION, "contextDeclarations", CONTEXT_DECLARATION, true);
		MODEL.containment(CLASSIFIER_CONTEXT, "typeName", TYPE_PATH_NAME, false);
		MODEL.containment(OPERATION_CONTEXT, "operation", OPERATION_DEFINITION, false);
		MODEL.containment(ATTRIBUTE_CONTEXT, "typeName", TYPE_PATH_NAME, false);
		MODEL.containment(ATTRIBUTE_CONTEXT, "initOrDeriveValue", INIT_OR_DERIVE_VALUE, true);
		// The whole operation signature, from the start of the path through the parameter list and
		// any result type, is held as one string here (for example "Person::age() : Integer"),
		// whereas Dresden OCL's model splits it into name, parameters and return type.
		MODEL.attribute(OPERATION_DEFINITION, "signature", ecore.getEString());
		MODEL.attribute(TYPE_PATH_NAME, "pathName", ecore.getEString());
		MODEL.attribute(INIT_OR_DERIVE_VALUE, "kind", ecore.getEString());
		MODEL.attribute(INIT_OR_DERIVE_VALUE, "expression", ecore.getEString());
		MODEL.getEPackage().setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				if (eClass == PACKAGE_DECLARATION) {
					return new PackageDeclaration();
				} else if (eClass == CLASSIFIER_CONTEXT) {
					return new ClassifierContextDeclaration();
				} else if (eClass == OPERATION_CONTEXT) {
					return new OperationContextDeclaration();
				} else if (eClass == ATTRIBUTE_CONTEXT) {
					return new AttributeContextDeclaration();
				} else if (eClass == OPERATION_DEFINITION) {
					return new OperationDefinitionInContext();
				} else if (eClass == TYPE_PATH_NAME) {
					return new TypePathName();
				} else if (eClass == INIT_OR_DERIVE_VALUE) {
					return new InitOrDeriveValue();
				}
				return super.create(eClass);
			}
		});
	}

	@Override
	public String getSyntaxName() {
		return "ocl";
	}

	@Override
	protected Set<String> getKeywords() {
		return KEYWORDS;
	}

	@Override
	protected String getCommentRegex() {
		return "--[^\\n]*|/\\*.*?(?:\\*/|\\z)";
	}

	@Override
	protected String getStringRegex() {
		return "'(?:[^'\\\\\\n]|\\\\.)*'";
	}

	@Override
	protected String getOperatorRegex() {
		return "::|->|<>|<=|>=|\\.\\.";
	}

	@Override
	protected EObject parse(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.nextStart();
		EObject packageDeclaration = MODEL.create(PACKAGE_DECLARATION);
		if (tokens.accept("package")) {
			set(packageDeclaration, "pathName", pathName(tokens, locations).getPathName());
		}
		while (tokens.at("context")) {
			add(packageDeclaration, "contextDeclarations", context(tokens, locations));
		}
		tokens.accept("endpackage");
		if (!tokens.atEnd()) {
			throw tokens.error("'context'");
		}
		locations.setSpan(packageDeclaration, start, tokens.lastEnd());
		return packageDeclaration;
	}

	private EObject context(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.expect("context").offset;
		TypePathName path = pathName(tokens, locations);
		EObject context;
		if (tokens.at("(")) {
			context = MODEL.create(OPERATION_CONTEXT);
			EObject operation = MODEL.create(OPERATION_DEFINITION);
			skipParentheses(tokens);
			if (tokens.accept(":")) {
				type(tokens);
			}
			int operationStart = locations.getCharStart(path);
			set(operation, "signature", tokens.text(operationStart, tokens.lastEnd()));
			locations.setSpan(operation, operationStart, tokens.lastEnd());
			set(context, "operation", operation);
		} else if (tokens.accept(":")) {
			int typeStart = tokens.nextStart();
			type(tokens);
			if (tokens.at("init") || tokens.at("derive")) {
				context = MODEL.create(ATTRIBUTE_CONTEXT);
				set(context, "typeName", path);
				while (tokens.at("init") || tokens.at("derive")) {
					int valueStart = tokens.nextStart();
					EObject value = MODEL.create(INIT_OR_DERIVE_VALUE);
					set(value, "kind", tokens.next().text);
					tokens.expect(":");
					set(value, "expression", expression(tokens));
					locations.setSpan(value, valueStart, tokens.lastEnd());
					add(context, "initOrDeriveValue", value);
				}
			} else {
				// "context variable : Type": the type after the colon is the context
				context = MODEL.create(CLASSIFIER_CONTEXT);
				TypePathName typeName = (TypePathName) MODEL.create(TYPE_PATH_NAME);
				set(typeName, "pathName", tokens.text(typeStart, tokens.lastEnd()));
				locations.setSpan(typeName, typeStart, tokens.lastEnd());
				set(context, "typeName", typeName);
			}
		} else {
			context = MODEL.create(CLASSIFIER_CONTEXT);
			set(context, "typeName", path);
		}
		while (!tokens.atEnd() && !tokens.at("context") && !tokens.at("endpackage")) {
			clause(tokens);
		}
		locations.setSpan(context, start, tokens.lastEnd());
		return context;
	}

	/**
	 * The clause's name and body are read past and then dropped, so no constraint enters the
	 * context model, unlike Dresden OCL, whose context declarations hold the parsed invariants,
	 * definitions and pre, post and body conditions.
	 */
	private void clause(TokenStream tokens) throws TextSyntaxException {
		String kind = tokens.expect(Kind.KEYWORD).text;
		if (!CLAUSES.contains(kind)) {
			throw tokens.error("'inv', 'def', 'pre', 'post' or 'body'");
		}
		if (tokens.atKind(Kind.IDENTIFIER)) {
			tokens.next();
		}
		tokens.expect(":");
		expression(tokens);
	}

	private TypePathName pathName(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.expect(Kind.IDENTIFIER).offset;
		while (tokens.accept("::")) {
			tokens.expect(Kind.IDENTIFIER);
		}
		TypePathName path = (TypePathName) MODEL.create(TYPE_PATH_NAME);
		set(path, "pathName", tokens.text(start, tokens.lastEnd()));
		locations.setSpan(path, start, tokens.lastEnd());
		return path;
	}

	/** a path name, optionally with type arguments such as Set(Person) */
	private void type(TokenStream tokens) throws TextSyntaxException {
		tokens.expect(Kind.IDENTIFIER);
		while (tokens.accept("::")) {
			tokens.expect(Kind.IDENTIFIER);
		}
		if (tokens.at("(")) {
			skipParentheses(tokens);
		}
	}

	private void skipParentheses(TokenStream tokens) throws TextSyntaxException {
		int depth = 0;
		do {
			String text = tokens.next().text;
			if (text.equals("(")) {
				depth++;
			} else if (text.equals(")")) {
				depth--;
			}
		} while (depth > 0);
	}

	/**
	 * The tokens are skipped, not parsed, and the raw text is returned, so a body such as
	 * "self.age >= 0" stays a string, unlike Dresden OCL, which builds an expression tree.
	 */
	private String expression(TokenStream tokens) throws TextSyntaxException {
		int start = tokens.nextStart();
		if (tokens.atEnd() || CLAUSES.contains(tokens.peek().text)) {
			throw tokens.error("expression");
		}
		do {
			tokens.next();
		} while (!tokens.atEnd() && !CLAUSES.contains(tokens.peek().text));
		return tokens.text(start, tokens.lastEnd());
	}

	private static class PackageDeclaration extends DynamicEObjectImpl implements PackageDeclarationCS {
		PackageDeclaration() {
			super(PACKAGE_DECLARATION);
		}
	}

	private static class ClassifierContextDeclaration extends DynamicEObjectImpl implements
			ClassifierContextDeclarationCS {
		ClassifierContextDeclaration() {
			super(CLASSIFIER_CONTEXT);
		}

		public TypePathNameCS getTypeName() {
			return (TypePathNameCS) eGet(CLASSIFIER_CONTEXT.getEStructuralFeature("typeName"));
		}
	}

	private static class OperationContextDeclaration extends DynamicEObjectImpl implements
			OperationContextDeclarationCS {
		OperationContextDeclaration() {
			super(OPERATION_CONTEXT);
		}

		public OperationDefinitionInContextCS getOperation() {
			return (OperationDefinitionInContextCS) eGet(OPERATION_CONTEXT.getEStructuralFeature("operation"));
		}
	}

	private static class AttributeContextDeclaration extends DynamicEObjectImpl implements
			AttributeContextDeclarationCS {
		AttributeContextDeclaration() {
			super(ATTRIBUTE_CONTEXT);
		}

		public TypePathNameCS getTypeName() {
			return (TypePathNameCS) eGet(ATTRIBUTE_CONTEXT.getEStructuralFeature("typeName"));
		}

		@SuppressWarnings("unchecked")
		public EList<InitOrDeriveValueCS> getInitOrDeriveValue() {
			return (EList<InitOrDeriveValueCS>) eGet(ATTRIBUTE_CONTEXT.getEStructuralFeature("initOrDeriveValue"));
		}
	}

	private static class OperationDefinitionInContext extends DynamicEObjectImpl implements
			OperationDefinitionInContextCS {
		OperationDefinitionInContext() {
			super(OPERATION_DEFINITION);
		}
	}

	private static class TypePathName extends DynamicEObjectImpl implements TypePathNameCS {
		TypePathName() {
			super(TYPE_PATH_NAME);
		}

		String getPathName() {
			return (String) eGet(TYPE_PATH_NAME.getEStructuralFeature("pathName"));
		}
	}

	private static class InitOrDeriveValue extends DynamicEObjectImpl implements InitOrDeriveValueCS {
		InitOrDeriveValue() {
			super(INIT_OR_DERIVE_VALUE);
		}
	}
}
