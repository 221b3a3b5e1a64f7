% Constraint rules over the repository content, consulted by ConstraintsManagerTuPrologImpl
% (resource resources/fragmentconstraints.pl of bundle org.jalnero.repository).
%
% Facts asserted from the content; ids are atoms id_..., types are chapter, artifact, tutorial
% or folder:
%   project(ProjectId, Name), fragment(FragmentId, Name, Type),
%   belongsToProject(FragmentId, ProjectId), parent(FolderId, ChildId),
%   folderType(FolderId, Type), inTutorial(TutorialId, ChapterId).
% A goal whose facts are absent fails.

% ----- helpers

% The category of a fragment: a folder belongs to the type it is affiliated with (and, for
% renaming, to the folders), any other fragment to its own type.
category(Id, Type) :- fragment(Id, _, folder), folderType(Id, Type).
category(Id, folder) :- fragment(Id, _, folder).
category(Id, Type) :- fragment(Id, _, Type), Type \== folder.

atRoot(Project, Id) :- belongsToProject(Id, Project), \+ parent(_, Id).

ancestor(Ancestor, Id) :- parent(Ancestor, Id).
ancestor(Ancestor, Id) :- parent(Ancestor, Child), ancestor(Child, Id).

otherAtRootNamed(Project, Type, Name, Id) :-
    atRoot(Project, Other), Other \== Id, category(Other, Type), fragment(Other, Name, _).

% ----- projects

projectExists(Name) :- project(_, Name).

% ----- what a folder or the root of a project holds

containsFragment(Folder, Child) :- parent(Folder, Child).

containsFragmentType(Folder, Type) :- parent(Folder, Child), fragment(Child, _, Type).

containsFragmentName(Folder, Name) :- parent(Folder, Child), fragment(Child, Name, _).

containsFragmentNameAtRoot(Project, Type, Name) :-
    atRoot(Project, Id), category(Id, Type), fragment(Id, Name, _).

% ----- what may be put there

% A folder takes fragments of its type and subfolders of its type.
canContainFragmentType(Folder, Type) :- folderType(Folder, Type).

% Names are unique among the children of a folder.
canContainFragmentName(Folder, Name) :-
    fragment(Folder, _, folder), \+ containsFragmentName(Folder, Name).

% Names are unique among the fragments of one category at the root of a project.
canContainFragmentNameAtRoot(Project, Type, Name) :-
    project(Project, _), \+ containsFragmentNameAtRoot(Project, Type, Name).

% A folder may be moved into a folder of the same type that is neither itself nor one of its
% descendants; any other fragment into a folder of its type.
canContainFragment(Folder, Child) :-
    fragment(Child, _, folder), folderType(Child, Type), folderType(Folder, Type),
    Folder \== Child, \+ ancestor(Child, Folder).
canContainFragment(Folder, Child) :-
    fragment(Child, _, Type), Type \== folder, folderType(Folder, Type).

% Any fragment may be placed at the root of its project ...
canContainFragmentAtRoot(Child) :- fragment(Child, _, _).

% ... into the category of its type, when no other fragment there has its name.
canContainFragmentAtRoot(Project, Type, Child) :-
    belongsToProject(Child, Project), category(Child, Type), fragment(Child, Name, _),
    \+ otherAtRootNamed(Project, Type, Name, Child).

% ----- tutorials

% A tutorial takes a chapter of its own project once.
canContainChapter(Tutorial, Chapter) :-
    fragment(Tutorial, _, tutorial), fragment(Chapter, _, chapter),
    belongsToProject(Tutorial, Project), belongsToProject(Chapter, Project),
    \+ inTutorial(Tutorial, Chapter).

containsChapter(Tutorial, Chapter) :- inTutorial(Tutorial, Chapter).
