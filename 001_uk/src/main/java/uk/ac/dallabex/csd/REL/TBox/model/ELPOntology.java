/*
 * Holds counters, the class-to-id map, the descriptions keyed by id and a role array, and writes
 * out the subsumers and role relations, skipping every concept or role whose original flag is
 * false.
 */
package uk.ac.dallabex.csd.REL.TBox.model;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.semanticweb.owl.model.OWLClass;

public class ELPOntology {

	public int classNum = 0;
	public int descriptionNum = 0;
	public int roleNum = 0;
	
	public HashMap<OWLClass, Integer> classID = new HashMap<OWLClass, Integer>();
	public HashMap<Integer, Description> descriptions = new HashMap<Integer, Description>();
	
	public Role[] roles;
	public void write(BufferedWriter bw) {
		try {
			bw.write("classes as follows:\n");
			Concept c;
			Iterator i;
			// Ids 0 to classNum minus one must all map to Concept entries, since each is cast to
			// Concept and its fields are read without a null check.
			for(int id=0; id<this.classNum; id++){
				c = (Concept) this.descriptions.get(id);
				if(! (c.original ))
					continue;
				
				// Each class line looks like "4 Cat: S(Animal, Pet, )", always leaving a trailing
				// comma before the closing bracket.
				bw.write(id + " " + c.uri.getFragment() + ": S(");
				i = c.Subsumers.iterator();
				while(i.hasNext()){
					Concept d = (Concept) i.next();
					if(! d.original )
						continue;
					bw.write(d.uri.getFragment() + ", ");
				}
				bw.write(")\n");
			}
			bw.write("\n");
			
			bw.write("roles as follows:\n");
			// Roles are read from index 1 through roleNum inclusive, so the array needs at least
			// roleNum plus one slots and index 0 is never read here.
			for(int j = 1; j<=roleNum; j++){
				Role r = this.roles[j];
				if(! r.original)
					continue;

				bw.write(j + " " + r.uri.getFragment() + ": R(");
				Iterator<Concept> of = r.Relations.keySet().iterator();
				while(of.hasNext()){
					Concept c1 = of.next();
					if(!c1.original)
						continue;
					Iterator<Concept> on = r.Relations.get(c1).iterator();
					while(on.hasNext()){
						Concept c2 = on.next();
						if(! c2.original)
							continue;
						bw.write("(" + c1.uri.getFragment() + ", " + c2.uri.getFragment() + "), ");
					}
				}
				bw.write(")\n");
			}
			bw.write("\n");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

	}
	public void countsubsumers() {
		int num=0;
		Concept c;
		Iterator i;
		for(int id=0; id<this.classNum; id++){
			c = (Concept) this.descriptions.get(id);
			if(! (c.original ))
				continue;
			i = c.Subsumers.iterator();
			while(i.hasNext()){
				Concept d = (Concept) i.next();
				if(! d.original )
					continue;
				num++;
			}
		}
		System.out.println(num);
	}
}
