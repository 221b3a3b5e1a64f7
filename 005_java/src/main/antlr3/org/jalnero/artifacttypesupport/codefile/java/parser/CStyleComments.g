/*
 * Picks the comments out of C-style source text (Java, C, C++ ...). The lexer skips everything
 * but line and block comments; string and character literals are matched as a whole, so comment
 * starts inside them are not taken for comments. The parser puts the comments in document order
 * below an imaginary COMMENTS node. CStyleCommentsMapping names the tree nodes by the token types
 * of COMMENT_BLOCK and COMMENT_LINE, 6 and 7: ANTLR numbers the token names in alphabetical order
 * from 4 on, so renaming or adding a token can change these types.
 */
grammar CStyleComments;

options {
	output = AST;
}

tokens {
	COMMENTS;
}

@header {
package org.jalnero.artifacttypesupport.codefile.java.parser;
}

@lexer::header {
package org.jalnero.artifacttypesupport.codefile.java.parser;
}

compilationunit
	:	comment* EOF -> ^(COMMENTS comment*)
	;

comment
	:	COMMENT_LINE
	|	COMMENT_BLOCK
	;

COMMENT_BLOCK
	:	'/*' ( options {greedy=false;} : . )* '*/'
	;

COMMENT_LINE
	:	'//' ~('\n'|'\r')*
	;

STRING_LITERAL
	:	'"' ( '\\' . | ~('\\'|'"'|'\n'|'\r') )* '"' { skip(); }
	;

CHAR_LITERAL
	:	'\'' ( '\\' . | ~('\\'|'\''|'\n'|'\r') )* '\'' { skip(); }
	;

OTHER
	:	( ~('/'|'"'|'\'') )+ { skip(); }
	|	'/' { skip(); }
	;
