// Stand-in for the EMFText "pl0" language plug-in (not rebuilt): PL/0 programs (const, var, procedure, statements; expressions and conditions kept as text).
package org.emftext.language.pl0;

import static org.emftext.access.language.MetaModel.add;
import static org.emftext.access.language.MetaModel.set;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.emftext.access.language.LocationMap;
import org.emftext.access.language.MetaModel;
import org.emftext.access.language.TextLanguage;
import org.emftext.access.language.TextSyntaxException;
import org.emftext.access.language.TokenStream;
import org.emftext.access.language.Tokenizer.Kind;
import org.emftext.access.language.Tokenizer.Token;

/**
 * program = block "." ; block = ["const" ident "=" number {"," ident "=" number} ";"]
 * ["var" ident {"," ident} ";"] {"procedure" ident ";" block ";"} statement ;
 * statement = [ident ":=" expression | "call" ident | "?" ident | "!" expression
 * | "begin" statement {";" statement} "end" | "if" condition "then" statement
 * | "while" condition "do" statement]. Comments are written (* ... *).
 */
public class Pl0Language extends TextLanguage {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("const", "var", "procedure",
			"call", "begin", "end", "if", "then", "while", "do", "odd"));
	private static final Set<String> EXPRESSION_ENDS = new HashSet<String>(Arrays.asList(";", "end", ".", "then",
			"do"));

	private static final MetaModel MODEL = new MetaModel("pl0");
	private static final EClass PROGRAM = MODEL.eClass("Program", false);
	private static final EClass BLOCK = MODEL.eClass("Block", false);
	private static final EClass CONSTANT = MODEL.eClass("Constant", false);
	private static final EClass VARIABLE = MODEL.eClass("Variable", false);
	private static final EClass PROCEDURE = MODEL.eClass("Procedure", false);
	private static final EClass STATEMENT = MODEL.eClass("Statement", true);
	private static final EClass ASSIGNMENT = MODEL.eClass("Assignment", false, STATEMENT);
	private static final EClass CALL = MODEL.eClass("Call", false, STATEMENT);
	private static final EClass READ = MODEL.eClass("Read", false, STATEMENT);
	private static final EClass WRITE = MODEL.eClass("Write", false, STATEMENT);
	private static final EClass COMPOUND = MODEL.eClass("Compound", false, STATEMENT);
	private static final EClass IF = MODEL.eClass("If", false, STATEMENT);
	private static final EClass WHILE = MODEL.eClass("While", false, STATEMENT);

	static {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		MODEL.containment(PROGRAM, "block", BLOCK, false);
		MODEL.containment(BLOCK, "constants", CONSTANT, true);
		MODEL.containment(BLOCK, "variables", VARIABLE, true);
		MODEL.containment(BLOCK, "procedures", PROCEDURE, true);
		MODEL.containment(BLOCK, "body", STATEMENT, false);
		MODEL.attribute(CONSTANT, "name", ecore.getEString());
		MODEL.attribute(CONSTANT, "value", ecore.getEInt());
		MODEL.attribute(VARIABLE, "name", ecore.getEString());
		MODEL.attribute(PROCEDURE, "name", ecore.getEString());
		MODEL.containment(PROCEDURE, "block", BLOCK, false);
		MODEL.attribute(ASSIGNMENT, "variable", ecore.getEString());
		MODEL.attribute(ASSIGNMENT, "expression", ecore.getEString());
		MODEL.attribute(CALL, "procedure", ecore.getEString());
		MODEL.attribute(READ, "variable", ecore.getEString());
		MODEL.attribute(WRITE, "expression", ecore.getEString());
		MODEL.containment(COMPOUND, "statements", STATEMENT, true);
		MODEL.attribute(IF, "condition", ecore.getEString());
		MODEL.containment(IF, "statement", STATEMENT, false);
		MODEL.attribute(WHILE, "condition", ecore.getEString());
		MODEL.containment(WHILE, "statement", STATEMENT, false);
	}

	@Override
	public String getSyntaxName() {
		return "pl0";
	}

	@Override
	protected Set<String> getKeywords() {
		return KEYWORDS;
	}

	@Override
	protected String getCommentRegex() {
		return "\\(\\*.*?(?:\\*\\)|\\z)";
	}

	@Override
	protected String getStringRegex() {
		return "'[^'\\n]*'";
	}

	@Override
	protected String getOperatorRegex() {
		return ":=|<=|>=";
	}

	@Override
	protected EObject parse(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.nextStart();
		EObject program = MODEL.create(PROGRAM);
		set(program, "block", block(tokens, locations));
		tokens.expect(".");
		if (!tokens.atEnd()) {
			throw tokens.error("end of text");
		}
		locations.setSpan(program, start, tokens.lastEnd());
		return program;
	}

	private EObject block(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.nextStart();
		EObject block = MODEL.create(BLOCK);
		if (tokens.accept("const")) {
			do {
				Token name = tokens.expect(Kind.IDENTIFIER);
				tokens.expect("=");
				Token value = tokens.expect(Kind.NUMBER);
				EObject constant = MODEL.create(CONSTANT);
				set(constant, "name", name.text);
				set(constant, "value", Integer.valueOf(value.text));
				locations.setSpan(constant, name.offset, value.getEnd());
				add(block, "constants", constant);
			} while (tokens.accept(","));
			tokens.expect(";");
		}
		if (tokens.accept("var")) {
			do {
				Token name = tokens.expect(Kind.IDENTIFIER);
				EObject variable = MODEL.create(VARIABLE);
				set(variable, "name", name.text);
				locations.setSpan(variable, name.offset, name.getEnd());
				add(block, "variables", variable);
			} while (tokens.accept(","));
			tokens.expect(";");
		}
		while (tokens.at("procedure")) {
			int procedureStart = tokens.next().offset;
			EObject procedure = MODEL.create(PROCEDURE);
			set(procedure, "name", tokens.expect(Kind.IDENTIFIER).text);
			tokens.expect(";");
			set(procedure, "block", block(tokens, locations));
			tokens.expect(";");
			locations.setSpan(procedure, procedureStart, tokens.lastEnd());
			add(block, "procedures", procedure);
		}
		EObject body = statement(tokens, locations);
		if (body != null) {
			set(block, "body", body);
		}
		locations.setSpan(block, start, tokens.lastEnd());
		return block;
	}

	/**
	 * @return the statement, or null for the empty statement
	 */
	private EObject statement(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.nextStart();
		EObject statement;
		if (tokens.atKind(Kind.IDENTIFIER)) {
			statement = MODEL.create(ASSIGNMENT);
			set(statement, "variable", tokens.next().text);
			tokens.expect(":=");
			set(statement, "expression", expression(tokens));
		} else if (tokens.accept("call")) {
			statement = MODEL.create(CALL);
			set(statement, "procedure", tokens.expect(Kind.IDENTIFIER).text);
		} else if (tokens.accept("?")) {
			statement = MODEL.create(READ);
			set(statement, "variable", tokens.expect(Kind.IDENTIFIER).text);
		} else if (tokens.accept("!")) {
			statement = MODEL.create(WRITE);
			set(statement, "expression", expression(tokens));
		} else if (tokens.accept("begin")) {
			statement = MODEL.create(COMPOUND);
			do {
				EObject inner = statement(tokens, locations);
				if (inner != null) {
					add(statement, "statements", inner);
				}
			} while (tokens.accept(";"));
			tokens.expect("end");
		} else if (tokens.accept("if")) {
			statement = MODEL.create(IF);
			set(statement, "condition", expression(tokens));
			tokens.expect("then");
			set(statement, "statement", statement(tokens, locations));
		} else if (tokens.accept("while")) {
			statement = MODEL.create(WHILE);
			set(statement, "condition", expression(tokens));
			tokens.expect("do");
			set(statement, "statement", statement(tokens, locations));
		} else {
			return null;
		}
		locations.setSpan(statement, start, tokens.lastEnd());
		return statement;
	}

	/**
	 * Reads an expression or condition up to the token that ends it and returns its text.
	 */
	private String expression(TokenStream tokens) throws TextSyntaxException {
		int start = tokens.nextStart();
		if (tokens.atEnd() || EXPRESSION_ENDS.contains(tokens.peek().text)) {
			throw tokens.error("expression");
		}
		do {
			tokens.next();
		} while (!tokens.atEnd() && !EXPRESSION_ENDS.contains(tokens.peek().text));
		return tokens.text(start, tokens.lastEnd());
	}
}
