// Stand-in for the EMFText "office" language plug-in (not rebuilt): an office with departments, rooms and employees.
package org.emftext.language.office;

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
 * office = "office" name "{" {department | room | employee} "}" ;
 * department = "department" name "{" {employee} "}" ; room = "room" name ";" ;
 * employee = "employee" name [string] ["in" name] ";". Comments are written // or /* ... *&#47;.
 */
public class OfficeLanguage extends TextLanguage {

	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("office", "department", "room",
			"employee", "in"));

	private static final MetaModel MODEL = new MetaModel("office");
	private static final EClass OFFICE = MODEL.eClass("Office", false);
	private static final EClass DEPARTMENT = MODEL.eClass("Department", false);
	private static final EClass ROOM = MODEL.eClass("Room", false);
	private static final EClass EMPLOYEE = MODEL.eClass("Employee", false);

	static {
		EcorePackage ecore = EcorePackage.eINSTANCE;
		MODEL.attribute(OFFICE, "name", ecore.getEString());
		MODEL.containment(OFFICE, "departments", DEPARTMENT, true);
		MODEL.containment(OFFICE, "rooms", ROOM, true);
		MODEL.containment(OFFICE, "employees", EMPLOYEE, true);
		MODEL.attribute(DEPARTMENT, "name", ecore.getEString());
		MODEL.containment(DEPARTMENT, "employees", EMPLOYEE, true);
		MODEL.attribute(ROOM, "name", ecore.getEString());
		MODEL.attribute(EMPLOYEE, "name", ecore.getEString());
		MODEL.attribute(EMPLOYEE, "title", ecore.getEString());
		MODEL.attribute(EMPLOYEE, "room", ecore.getEString());
	}

	@Override
	public String getSyntaxName() {
		return "office";
	}

	@Override
	protected Set<String> getKeywords() {
		return KEYWORDS;
	}

	@Override
	protected String getCommentRegex() {
		return "//[^\\n]*|/\\*.*?(?:\\*/|\\z)";
	}

	@Override
	protected String getStringRegex() {
		return "\"(?:[^\"\\\\\\n]|\\\\.)*\"";
	}

	@Override
	protected String getOperatorRegex() {
		return "(?!)";
	}

	@Override
	protected EObject parse(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.expect("office").offset;
		EObject office = MODEL.create(OFFICE);
		set(office, "name", tokens.expect(Kind.IDENTIFIER).text);
		tokens.expect("{");
		while (!tokens.at("}")) {
			if (tokens.at("department")) {
				int departmentStart = tokens.next().offset;
				EObject department = MODEL.create(DEPARTMENT);
				set(department, "name", tokens.expect(Kind.IDENTIFIER).text);
				tokens.expect("{");
				while (!tokens.at("}")) {
					add(department, "employees", employee(tokens, locations));
				}
				tokens.expect("}");
				locations.setSpan(department, departmentStart, tokens.lastEnd());
				add(office, "departments", department);
			} else if (tokens.at("room")) {
				int roomStart = tokens.next().offset;
				EObject room = MODEL.create(ROOM);
				set(room, "name", tokens.expect(Kind.IDENTIFIER).text);
				tokens.expect(";");
				locations.setSpan(room, roomStart, tokens.lastEnd());
				add(office, "rooms", room);
			} else {
				add(office, "employees", employee(tokens, locations));
			}
		}
		tokens.expect("}");
		if (!tokens.atEnd()) {
			throw tokens.error("end of text");
		}
		locations.setSpan(office, start, tokens.lastEnd());
		return office;
	}

	private EObject employee(TokenStream tokens, LocationMap locations) throws TextSyntaxException {
		int start = tokens.expect("employee").offset;
		EObject employee = MODEL.create(EMPLOYEE);
		set(employee, "name", tokens.expect(Kind.IDENTIFIER).text);
		if (tokens.atKind(Kind.STRING)) {
			Token title = tokens.next();
			set(employee, "title", title.text.substring(1, title.text.length() - 1));
		}
		if (tokens.accept("in")) {
			set(employee, "room", tokens.expect(Kind.IDENTIFIER).text);
		}
		tokens.expect(";");
		locations.setSpan(employee, start, tokens.lastEnd());
		return employee;
	}
}
